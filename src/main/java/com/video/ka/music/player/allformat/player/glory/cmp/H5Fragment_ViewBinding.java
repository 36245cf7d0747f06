/*
 * Assigns H5Fragment's title, progress bar and web view fields from the fragment's root view,
 * throwing at once if an id is missing or the view has the wrong type. No click listeners are
 * bound. unbind nulls the fields so the fragment does not hold views it no longer shows.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the title, the progress bar and the web view of H5Fragment.
 */
public class H5Fragment_ViewBinding implements Unbinder {
  private H5Fragment target;

  @UiThread
  public H5Fragment_ViewBinding(H5Fragment target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.h5_fg_title, "field 'titleView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.h5_fg_progress, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.h5_fg_web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Fragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null until a new binding is made.
    target.titleView = null;
    target.progressBar = null;
    target.webView = null;
  }
}
