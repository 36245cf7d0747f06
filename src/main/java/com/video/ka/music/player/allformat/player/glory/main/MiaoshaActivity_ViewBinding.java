/*
 * Binds MiaoshaActivity's WebView field by id, and clears it on a single unbind; a second unbind
 * throws.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MiaoshaActivity_ViewBinding implements Unbinder {
  private MiaoshaActivity target;

  @UiThread
  public MiaoshaActivity_ViewBinding(MiaoshaActivity target, View source) {
    this.target = target;

    // Required view; binding fails if miaosha_web is missing.
    target.webview = Utils.findRequiredViewAsType(source, R.id.miaosha_web, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiaoshaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
