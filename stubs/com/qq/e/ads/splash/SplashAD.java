/*
 * Stand-in for the Tencent ad SDK's splash ad (see com.qq.e.comm.AdStandIn): shows a placeholder
 * with a skip button in the container, reports it present, and dismisses it on skip or after
 * three seconds.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.AdStandIn;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Activity activity;
    private final SplashADListener listener;
    private boolean dismissed;

    /**
     * This stub ignores appId, posId and fetchDelay and makes no network request, unlike the
     * Tencent SDK, which fetches a real ad for that slot.
     */
    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdStandIn.post(() -> {
            if (AdStandIn.failLoads) {
                listener.onNoAD(new AdError(-1, "no ad"));
                return;
            }
            FrameLayout view = new FrameLayout(activity);
            TextView ad = AdStandIn.placeholder(activity, "开屏广告");
            ad.setOnClickListener(v -> listener.onADClicked());
            view.addView(ad);
            TextView skip = new TextView(activity);
            skip.setText("跳过");
            skip.setOnClickListener(v -> dismiss(container, view));
            view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            container.addView(view);
            listener.onADPresent();
            new Handler(Looper.getMainLooper()).postDelayed(() -> dismiss(container, view), 3000);
        });
    }

    private void dismiss(ViewGroup container, FrameLayout view) {
        if (dismissed) return;
        dismissed = true;
        container.removeView(view);
        listener.onADDismissed();
    }
}
