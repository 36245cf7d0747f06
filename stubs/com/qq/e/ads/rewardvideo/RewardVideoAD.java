/*
 * Stand-in for the Tencent ad SDK's reward video (see com.qq.e.comm.AdStandIn): showing it plays
 * no video but reports shown, rewarded and closed, in that order.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.AdStandIn;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.failLoads) {
                listener.onError(new AdError(-1, "no ad"));
            } else {
                listener.onADLoad();
            }
        });
    }

    public void showAD() {
        AdStandIn.post(() -> {
            listener.onADShow();
            listener.onReward();
            listener.onADClose();
        });
    }
}
