/*
 * Stand-in for the Tencent ad SDK (com.qq.e), which no served registry holds: a plain ad network
 * that serves placeholder ads, with the members the app calls. Every load answers on the main
 * looper; set failLoads to make loads fail.
 */
package com.qq.e.comm;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdStandIn {
    /** Test switch: while true every load ends in onNoAD / onError. */
    public static boolean failLoads;

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x00, 0x96, 0x88));
        return view;
    }
}
