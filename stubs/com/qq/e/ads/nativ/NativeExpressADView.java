/*
 * Stand-in for the Tencent ad SDK's express ad view (see com.qq.e.comm.AdStandIn): render() fills
 * it with a placeholder, then reports it rendered and exposed.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.AdStandIn;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new LayoutParams(size.width, size.height));
    }

    /** Placeholder ads are images (pattern 1), never video (2). */
    public AdData getBoundData() {
        return () -> 1;
    }

    public void preloadVideo() {
    }

    public void render() {
        AdStandIn.post(() -> {
            removeAllViews();
            addView(AdStandIn.placeholder(getContext(), "广告"));
            setOnClickListener(v -> listener.onADClicked(this));
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public interface AdData {
        int getAdPatternType();
    }
}
