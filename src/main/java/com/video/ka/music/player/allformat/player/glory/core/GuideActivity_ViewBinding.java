/*
 * Binds GuideActivity's three image views by id when constructed and nulls them again on unbind,
 * which may run once per binding.
 */
package com.video.ka.music.player.allformat.player.glory.core;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // ImageView, so construction fails instead of leaving a field null.
    target.guideImg = Utils.findRequiredViewAsType(source, R.id.guide_img, "field 'guideImg'", ImageView.class);
    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.guide_btn, "field 'guideBtn'", ImageView.class);
    target.guideBack = Utils.findRequiredViewAsType(source, R.id.guide_back, "field 'guideBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideImg = null;
    target.guideBtn = null;
    target.guideBack = null;
  }
}
