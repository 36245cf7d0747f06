/*
 * Stand-in for the bytedance ad SDK (com.bytedance.sdk.openadsdk), which no served registry holds:
 * a plain ad network that serves placeholder ads, with the members the app calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static boolean isInitSuccess() {
        return config != null;
    }
}
