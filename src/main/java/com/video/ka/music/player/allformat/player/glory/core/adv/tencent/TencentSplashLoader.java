/*
 * Shows a Tencent splash ad in a caller's container and passes its events to an AdListener, with
 * tracking on show and click. One shared instance is kept; each getInstance call swaps in the
 * current activity. The listener callbacks read that field when they fire, not when the ad was
 * requested.
 */
package com.video.ka.music.player.allformat.player.glory.core.adv.tencent;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.video.ka.music.player.allformat.player.glory.core.track.UmengEvents;

/**
 * Shows a Tencent splash ad in a container and reports show, failure, click and close.
 */
public class TencentSplashLoader {

  private Activity activity;
  /**
   * Holds the latest activity passed in until another call replaces it.
   */
  private static TencentSplashLoader instance;

  public TencentSplashLoader(Activity activity) {
    this.activity = activity;
  }

  public static TencentSplashLoader getInstance(Activity activity) {
    if (instance == null) {
      instance = new TencentSplashLoader(activity);
    }
    // Set on every call, not just on creation, so a later screen never posts ads for an earlier,
    // finished activity.
    instance.activity = activity;
    return instance;
  }

  public void showSplash(ViewGroup container, final AdListener listener) {
    // The last argument, 3000, is the fetch delay in milliseconds the SDK waits for an ad before
    // reporting none.
    SplashAD splashAD = new SplashAD(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_ID",
        new SplashADListener() {
          @Override public void onADPresent() {
            listener.onAdShow();
            // These lambdas read the activity field at callback time, so a getInstance call in
            // between makes tracking use the newer activity.
            UmengEvents.trackAdEvent(activity, 10, 0);
          }

          @Override public void onADClicked() {
            listener.onClick();
            UmengEvents.trackAdEvent(activity, 10, 1);
          }

          @Override public void onADDismissed() {
            // Dismissal after a show ends in onClose; a failed fetch ends in onAdFailed instead
            // and never reaches onAdShow.
            listener.onClose();
          }

          @Override public void onNoAD(AdError adError) {
            listener.onAdFailed();
          }
        }, 3000);
    // Fetching and showing are one step, so the container must already be attached when this is
    // called.
    splashAD.fetchAndShowIn(container);
  }

  public interface AdListener {
    void onAdShow();

    void onAdFailed();

    void onClick();

    void onClose();
  }
}
