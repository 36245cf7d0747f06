/*
 * Binds NineActivity's container frame field by id, and clears it on a single unbind; a second
 * unbind throws.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NineActivity_ViewBinding implements Unbinder {
  private NineActivity target;

  @UiThread
  public NineActivity_ViewBinding(NineActivity target, View source) {
    this.target = target;

    // Required view; binding fails if nine_layout is missing.
    target.nineLayout = Utils.findRequiredViewAsType(source, R.id.nine_layout, "field 'nineLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nineLayout = null;
  }
}
