package com.video.ka.music.player.allformat.player.glory.core.adv.csj;

/**
 * Splash ad events. SplashAdLoader reports through onClicked, onShown, onSkipped, onTimeOver and
 * onDownloadStarted; each hands on to the hook a screen overrides. Every hook defaults to a no-op.
 */
public abstract class SplashInteractionCallback {

  public void onAdLoaded() {}

  public void onAdClicked() {}

  public void onAdShow() {}

  public void onAdSkip() {}

  public void onAdTimeOver() {}

  void onClicked() {
    onAdClicked();
  }

  void onShown() {
    onAdShow();
  }

  void onSkipped() {
    onAdSkip();
  }

  void onTimeOver() {
    onAdTimeOver();
  }

  void onDownloadStarted() {}
}
