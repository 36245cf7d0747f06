/*
 * Checks whether the Pinduoduo app is installed and opens goods pages in it. openPdd builds a deep
 * link from the sid when no url is given, then openInApp pins the intent to that package.
 */
package com.video.ka.music.player.allformat.player.glory.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** The Pinduoduo app: whether it is installed, and opening a goods page in it. */
public class AppInstallUtil {
    private static final String PDD_PACKAGE = "com.xunmeng.pinduoduo";

    public static boolean isPddInstalled(Context context) {
        return AppUtils.isAppInstalled(context, PDD_PACKAGE);
    }

    public static void openInApp(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Pinned to one package, the intent throws ActivityNotFoundException when that app is
        // absent; isPddInstalled can be checked first.
        intent.setPackage(PDD_PACKAGE);
        activity.startActivity(intent);
    }

    public static void openPdd(Activity activity, String sid, String url) {
        if (TextUtils.isEmpty(url)) {
            url = "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=" + sid;
        }
        openInApp(activity, url);
    }
}
