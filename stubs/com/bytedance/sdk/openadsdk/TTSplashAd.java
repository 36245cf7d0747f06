/*
 * Stand-in for the bytedance ad SDK's splash ad (see TTAdSdk): a placeholder view with a skip
 * button. Once the view is on screen it reports onAdShow, then onAdSkip on a tap of the skip
 * button, or onAdTimeOver after three seconds.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {
    private final FrameLayout splashView;
    private AdInteractionListener listener;
    private boolean ended;

    TTSplashAd(Context context) {
        splashView = new FrameLayout(context);
        View ad = TTAdSdk.placeholder(context, "开屏广告");
        ad.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, getInteractionType());
        });
        splashView.addView(ad);
        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setOnClickListener(v -> end(true));
        splashView.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow(v, getInteractionType());
                new Handler(Looper.getMainLooper()).postDelayed(() -> end(false), 3000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void end(boolean skipped) {
        if (ended || listener == null) return;
        ended = true;
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Always 2 in this stub; the SDK returns the type of the ad it actually loaded.
     */
    public int getInteractionType() {
        return 2;
    }

    /**
     * Ignored here, so download callbacks never fire.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
