/*
 * Requests and renders express ads. loadExpressAd picks an ad id and image height from a style and
 * hands the request to the ad SDK, whose answer goes to the caller's ExpressAdLoadListener.
 * renderExpressAd then gives each loaded ad a fresh instance of this class as its listener,
 * holding the caller's callback. That listener forwards render, click, dislike and first-download
 * events to the callback.
 */
package com.video.ka.music.player.allformat.player.glory.core.adv.csj;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.video.ka.music.player.allformat.player.glory.core.track.UmengEvents;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

/**
 * Forwards each express ad's events to the callback given when that ad was rendered.
 */
public class ExpressAdHelper implements TTNativeExpressAd.ExpressAdInteractionListener,
    TTAppDownloadListener, TTAdDislike.DislikeInteractionCallback {

  /**
   * On the shared instance this is the activity of the latest getInstance call. A per-ad listener
   * keeps the activity it was created with and uses it for tracking.
   */
  private Activity activity;
  private static ExpressAdHelper instance;
  /**
   * Set only on per-ad listeners made in renderExpressAd. On the shared instance it stays null, so
   * events reaching that instance are dropped.
   */
  private ExpressAdCallback callback;

  public ExpressAdHelper(Activity activity) {
    this.activity = activity;
  }

  /**
   * The shared instance takes the activity of each call, so ads are made for the calling screen.
   */
  public static ExpressAdHelper getInstance(Activity activity) {
    if (instance == null) {
      instance = new ExpressAdHelper(activity);
    }
    instance.activity = activity;
    return instance;
  }

  /**
   * Fires when a dislike option is picked, and it is the only dislike event passed on.
   */
  @Override public void onSelected(int position, String value) {
    if (callback != null) callback.onSelected();
  }

  @Override public void onCancel() {

  }

  // style 0: banner, 1: interstitial, other: no image height
  public void loadExpressAd(int style, int count, int adWidth, ExpressAdLoadListener listener) {
    String adId;
    // Heights follow fixed ratios of the width. With adWidth 320, style 0 gives 320 / 1.78 = 179
    // and style 1 gives 320 / 1.56 = 205, each cut down by the int cast, while other styles keep
    // 0.
    int adHeight = 0;
    switch (style) {
      case 0:
        adId = "YOUR_EXPRESS_CODE_ID";
        adHeight = (int) (adWidth / 1.78);
        break;
      case 1:
        adId = "YOUR_INTERSTITIAL_CODE_ID";
        adHeight = (int) (adWidth / 1.56);
        break;
      default:
        adId = "YOUR_EXPRESS_CODE_ID";
        break;
    }
    // An empty id ends the call with no request, and the listener is then never called.
    if (TextUtils.isEmpty(adId)) return;
    requestExpressAd(adId, count, adWidth, adHeight, listener);
  }

  private void requestExpressAd(String adId, int count, int adWidth, int adHeight,
      ExpressAdLoadListener listener) {
    try {
      TTAdManager manager = TTAdSdk.getAdManager();
      TTAdNative nativeAd = manager.createAdNative(activity);
      // adWidth and adHeight go through AppUtils.dpToPx before they enter the slot.
      int expressW = AppUtils.dpToPx(activity, adWidth);
      int expressH = AppUtils.dpToPx(activity, adHeight);
      // The express view gets only a width, with height 0, while the image size gets both
      // converted values.
      AdSlot slot =
          new AdSlot.Builder().setCodeId(adId).setSupportDeepLink(true).setAdCount(count)
              .setExpressViewAcceptedSize(expressW, 0).setOrientation(1)
              .setImageAcceptedSize(expressW, expressH).build();
      nativeAd.loadNativeExpressAd(slot, listener);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A null ad returns at once. Otherwise the ad's events go to a listener of its own that holds
   * cb, so each ad reports to the cb it was rendered with.
   */
  public void renderExpressAd(TTNativeExpressAd adv, ExpressAdCallback cb) {
    if (adv == null) return;
    try {
      // A new instance per ad keeps each ad's callback and downloadStarted flag apart from every
      // other ad's.
      ExpressAdHelper listener = new ExpressAdHelper(activity);
      listener.callback = cb;
      adv.setExpressInteractionListener(listener);
      // Without an activity no dislike callback is set, so onSelected never fires for this ad.
      if (activity != null) adv.setDislikeCallback(activity, listener);
      // 4: download-type ad
      if (adv.getInteractionType() == 4) {
        adv.setDownloadListener(listener);
      }
      // The outcome of rendering comes back through onRenderSuccess or onRenderFail on the
      // listener set above.
      adv.render();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onAdShow(View view, int type) {
  }

  @Override public void onAdClicked(View view, int type) {
    // Forwarding and tracking both need a callback, so a click on a listener without one is not
    // tracked.
    if (callback != null) {
      callback.onClicked();
      UmengEvents.trackAdEvent(activity, 1, 1);
    }
  }

  @Override public void onRenderFail(View view, String msg, int code) {
    if (callback != null) callback.onRenderFailed();
  }

  /**
   * The rendered view goes to the callback, and the reported width and height are ignored.
   */
  @Override public void onRenderSuccess(View view, float width, float height) {
    if (callback != null) {
      callback.onRendered(view);
      UmengEvents.trackAdEvent(activity, 1, 0);
    }
  }

  /**
   * Belongs to the listener of one rendered ad, so onDownloadStarted fires at most once per ad.
   */
  private boolean downloadStarted = false;

  @Override public void onIdle() {

  }

  @Override
  public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    // Later progress reports for the same ad pass through with no action.
    if (!downloadStarted) {
      downloadStarted = true;
      if (callback != null) callback.onDownloadStarted();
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
