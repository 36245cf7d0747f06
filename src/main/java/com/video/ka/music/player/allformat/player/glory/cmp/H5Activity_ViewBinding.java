/*
 * Connects H5Activity's title layout, title, progress bar and web view fields to views in the
 * inflated layout, and sends clicks on the back view to target.onClick. Each required lookup
 * throws when the id is missing or the view has the wrong type, so a layout change fails here
 * rather than later. unbind undoes all of it and may run only once.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the title bar, the progress bar and the web view; the back view runs onClick.
 */
public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View backView;

  @UiThread
  public H5Activity_ViewBinding(final H5Activity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.h5_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.h5_title, "field 'titleView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.h5_progress, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.h5_web, "field 'webView'", WebView.class);
    backView = Utils.findRequiredView(source, R.id.h5_back, "method 'onClick'");
    // The debouncing listener drops a tap that arrives before the previous one is handled, so a
    // quick double tap goes back once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Activity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleView = null;
    target.progressBar = null;
    target.webView = null;

    // Detaching the listener drops the anonymous class that still refers to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
