/*
 * Stand-in for the bytedance ad SDK's express ad (see TTAdSdk): render() hands a placeholder view
 * to onRenderSuccess, then reports it shown.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /**
     * The download listener is dropped here, so no download callback ever fires; the SDK reports
     * download progress to it for download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** 2: opens a page on click; placeholder ads are never download ads (4). */
    public int getInteractionType() {
        return 2;
    }

    public void render() {
        TTAdSdk.post(() -> {
            View view = TTAdSdk.placeholder(context, "广告");
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, getInteractionType());
            });
            view.setOnLongClickListener(v -> {
                if (dislikeCallback != null) dislikeCallback.onSelected(0, "不感兴趣");
                return true;
            });
            if (listener != null) {
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
