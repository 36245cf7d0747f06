/* Stand-in for the Tencent ad SDK's reward video listener (see com.qq.e.comm.AdStandIn). */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onADShow();

    void onReward();

    void onADClose();

    void onError(AdError error);
}
