/*
 * Shows one rewarded video ad and hands back to the launching screen how it ended. onCreate
 * requests the ad with this activity as load listener. Once the ad loads, this activity also
 * becomes its interaction and download listener and shows it. Every ending goes through
 * finishWithResult, with state -1 on a load or playback error and 1 when the ad is closed.
 */
package com.video.ka.music.player.allformat.player.glory.core.adv.csj;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.video.ka.music.player.allformat.player.glory.core.track.UmengEvents;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PrefUtils;

public class CVideoActivity extends RxAppCompatActivity implements TTAdNative.RewardVideoAdListener,
    TTRewardVideoAd.RewardAdInteractionListener, TTAppDownloadListener {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TTAdManager ttAdManager = TTAdSdk.getAdManager();
    // Runs before the ad native object is created and the load starts, so any permission prompt
    // comes from this activity first.
    ttAdManager.requestPermissionIfNecessary(this);
    TTAdNative adNative = ttAdManager.createAdNative(this);
    AdSlot adSlot = new AdSlot.Builder()
        .setCodeId("YOUR_REWARD_VIDEO_CODE_ID").setSupportDeepLink(true)
        .setAdCount(1).setImageAcceptedSize(1080, 1920)
        .setRewardName("积分")
        .setRewardAmount(10)
        .setUserID(AppUtils.getUserId(this))
        .setOrientation(1)
        .build();
    // The load is asynchronous, and its result arrives later in onError or onRewardVideoAdLoad.
    adNative.loadRewardVideoAd(adSlot, this);
    // Counts every creation of this screen whatever the ad later does, so a stored 3 becomes 4
    // here, and a recreated activity counts again.
    PrefUtils.put(this, "insp_video_flag",
        PrefUtils.getInt(this, "insp_video_flag") + 1);
  }

  /**
   * Reuses the launching intent, so its extras travel back with state and req. The caller always
   * sees result code 4002 and tells failure (-1) from close (1) only by state.
   */
  private void finishWithResult(int state) {
    Intent intent = getIntent();
    intent.putExtra("state", state);
    intent.putExtra("req", 4001);
    setResult(4002, intent);
    finish();
  }

  @Override public void onError(int code, String message) {
    finishWithResult(-1);
  }

  @Override public void onRewardVideoCached() {

  }

  /**
   * Both listeners are attached before showRewardVideoAd, so this ad's show, click and close
   * events reach this activity.
   */
  @Override public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
    ttRewardVideoAd.setRewardAdInteractionListener(this);
    ttRewardVideoAd.setDownloadListener(this);
    ttRewardVideoAd.showRewardVideoAd(this);
  }

  @Override public void onAdShow() {
    // Show and bar click report to the tracker with the same first argument and differ only in the
    // second.
    UmengEvents.trackAdEvent(this, 2, 0);
  }

  @Override public void onAdVideoBarClick() {
    UmengEvents.trackAdEvent(this, 2, 1);
  }

  @Override public void onAdClose() {
    finishWithResult(1);
  }

  @Override public void onVideoComplete() {

  }

  @Override public void onVideoError() {
    finishWithResult(-1);
  }

  @Override public void onRewardVerify(boolean verified, int amount, String name) {
  }

  @Override public void onSkippedVideo() {

  }

  /**
   * Left empty, so the back key does not leave this screen, and it closes only through
   * finishWithResult.
   */
  @Override public void onBackPressed() {
  }

  private boolean downloadStarted = false;

  @Override public void onIdle() {

  }

  @Override
  public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    if (!downloadStarted) {
      downloadStarted = true;
    }
  }

  @Override
  public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

  }

  @Override
  public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

  }

  @Override
  public void onDownloadFinished(long totalBytes, String fileName, String appName) {

  }

  @Override
  public void onInstalled(String fileName, String appName) {

  }
}
