/*
 * No-op hooks for express ad events, so subclasses override only those they need.
 */
package com.video.ka.music.player.allformat.player.glory.core.adv.csj;

import android.view.View;

public abstract class ExpressAdCallback {
  protected void onSelected() {}

  protected void onRendered(View view) {}

  protected void onClicked() {}

  protected void onRenderFailed() {}

  protected void onDownloadStarted() {}
}
