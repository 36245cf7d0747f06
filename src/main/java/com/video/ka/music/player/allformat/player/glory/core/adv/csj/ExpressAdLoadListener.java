/*
 * Turns the SDK's load results into two events: onAdLoaded with a non-empty list, or onAdFailed
 * for an error or for a null or empty list.
 */
package com.video.ka.music.player.allformat.player.glory.core.adv.csj;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public abstract class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {

  /**
   * The SDK's error code and message are dropped.
   */
  @Override public void onError(int code, String message) {
    onAdFailed();
  }

  @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
    if (null != list && list.size() > 0) {
      onAdLoaded(list);
    } else {
      onAdFailed();
    }
  }

  protected abstract void onAdLoaded(List<TTNativeExpressAd> list);

  protected abstract void onAdFailed();
}
