/*
 * Connects NineFragment's view fields to views in its inflated layout by id and routes the back
 * button's clicks to onViewClicked. The constructor looks up each view in source, casts it to the
 * field's type and stores it on the target. The back-button view is also kept in clickedView so
 * that unbind can detach its listener. unbind clears the target and every field, and it may run
 * only once.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;

public class NineFragment_ViewBinding implements Unbinder {
  private NineFragment target;

  private View clickedView;

  @UiThread
  public NineFragment_ViewBinding(final NineFragment target, View source) {
    this.target = target;

    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.nine_head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.nine_tab_layout, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.nine_view_pager, "field 'mViewPager'", ViewPager.class);
    target.advContent = Utils.findRequiredViewAsType(source, R.id.nine_adv_content, "field 'advContent'", RelativeLayout.class);
    // The lookup and the cast are done separately because this one view is both the backBtn field
    // and the click source. The description string is only used in the error raised if the id is
    // missing.
    View view = Utils.findRequiredView(source, R.id.nine_back, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.nine_back, "field 'backBtn'", ImageView.class);
    clickedView = view;
    // Butterknife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap calls finish only once.
    clickedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NineFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLayout = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.advContent = null;
    target.backBtn = null;

    // Clearing the listener drops the anonymous listener's reference to the fragment.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
