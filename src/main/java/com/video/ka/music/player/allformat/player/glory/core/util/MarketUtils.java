package com.video.ka.music.player.allformat.player.glory.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens another app, or its page in the app market. */
public class MarketUtils {

    public static void launchApp(Activity activity, String packageName, String extra) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            openMarket(activity, packageName, extra);
            return;
        }
        // The extra string is attached under the key "extra" only when it is non-null and
        // non-empty.
        if (extra != null && !extra.isEmpty()) {
            intent.putExtra("extra", extra);
        }
        activity.startActivity(intent);
    }

    public static void openMarket(Context context, String packageName, String extra) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // The context may be any Context, not just an Activity, and starting an activity from
        // outside an Activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
