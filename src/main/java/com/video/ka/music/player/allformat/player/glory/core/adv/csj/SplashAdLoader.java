/*
 * Loads and shows splash ads through the ad SDK. loadSplashAd maps each load outcome onto
 * SplashListener and turns timeouts and empty ads into errors. showSplashAd attaches an
 * interaction listener, plus a download listener for download ads. Both forward to a
 * SplashInteractionCallback, and shows and clicks are also reported to the tracker. The flags at
 * the bottom are shared by all ads shown through the one instance.
 */
package com.video.ka.music.player.allformat.player.glory.core.adv.csj;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.video.ka.music.player.allformat.player.glory.core.track.UmengEvents;

import org.jetbrains.annotations.NotNull;

/**
 * Single instance that takes the context of each getInstance call.
 */
public class SplashAdLoader {

  /**
   * Read when an event fires, not when the ad is shown, so tracking uses the context of the latest
   * getInstance call.
   */
  private Context context;
  private static SplashAdLoader instance;

  public SplashAdLoader(Context context) {
    this.context = context;
  }

  public static SplashAdLoader getInstance(Context context) {
    if (null == instance) {
      instance = new SplashAdLoader(context);
    }
    instance.context = context;
    return instance;
  }

  /**
   * 请求开屏广告
   */
  public void loadSplashAd(int width, int height, int timeout, SplashListener listener) {
    String adId = "YOUR_SPLASH_CODE_ID";
    if (TextUtils.isEmpty(adId)) return;
    // The request is asynchronous, and timeout is passed to the SDK together with the slot.
    TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
    AdSlot adSlot = new AdSlot.Builder().setCodeId(adId).setSupportDeepLink(true)
        .setImageAcceptedSize(width, height).build();
    // listener must be non-null, since each path below calls it.
    ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
      @Override public void onError(int code, String message) {
        listener.onError(code, message);
      }

      // A timeout arrives as code -1, the same code used for an empty ad, so callers tell the two
      // apart only by message.
      @Override public void onTimeout() {
        listener.onError(-1, "timeout");
      }

      @Override public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        // An ad with no splash view counts as an error, so onLoaded only gets an ad whose splash
        // view was non-null at load.
        if (ttSplashAd == null || ttSplashAd.getSplashView() == null) {
          listener.onError(-1, "adv is null.");
        } else {
          listener.onLoaded(ttSplashAd);
        }
      }
    }, timeout);
  }

  /**
   * adClicked, adSkipped and downloadStarted belong to the shared instance and start over with
   * each ad, so each ad reports its first click, skip or download start once.
   */
  public void showSplashAd(TTSplashAd splashAd, @NotNull SplashInteractionCallback callback) {
    // Must run before the listeners are attached, or a second ad would inherit the first ad's
    // flags and never report its click or download.
    adClicked = adSkipped = downloadStarted = false;
    splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
      @Override public void onAdClicked(View view, int type) {
        if (!adClicked) {
          adClicked = true;
          callback.onClicked();
          UmengEvents.trackAdEvent(context, 0, 1);
        }
      }

      // No flag guards this, so every show event is forwarded and tracked.
      @Override public void onAdShow(View view, int type) {
        callback.onShown();
        UmengEvents.trackAdEvent(context, 0, 0);
      }

      @Override public void onAdSkip() {
        // Recorded so that a later countdown end is not also reported as onTimeOver, while each
        // skip still reaches onSkipped.
        adSkipped = true;
        callback.onSkipped();
      }

      @Override public void onAdTimeOver() {
        if (!adSkipped) callback.onTimeOver();
      }
    });
    // 4: download-type ad
    if (splashAd.getInteractionType() == 4) {
      splashAd.setDownloadListener(new TTAppDownloadListener() {
        @Override public void onIdle() {

        }

        @Override public void onDownloadActive(long totalBytes, long currBytes, String fileName,
            String appName) {
          if (!downloadStarted) {
            // Only the first progress report of a download reaches the callback.
            callback.onDownloadStarted();
            downloadStarted = true;
          }
        }

        @Override public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override public void onDownloadFinished(long totalBytes, String fileName, String appName) {

        }

        @Override public void onInstalled(String fileName, String appName) {

        }
      });
    }
  }

  private boolean adClicked = false;
  private boolean downloadStarted = false;
  private boolean adSkipped = false;

  /**
   * Receives the outcome of loadSplashAd: a loaded ad, or a code and message, with -1 for a
   * timeout or an empty ad.
   */
  public interface SplashListener {
    void onLoaded(TTSplashAd ttSplashAd);

    void onError(int code, String message);
  }
}
