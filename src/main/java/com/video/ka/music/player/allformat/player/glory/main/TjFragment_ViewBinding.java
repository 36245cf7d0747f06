/*
 * Connects TjFragment's @BindView fields to views in the inflated layout and clears them again.
 * The constructor looks up each view by id under source, using required lookups that fail when a
 * view is missing or has the wrong type. unbind sets every field back to null.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;

public class TjFragment_ViewBinding implements Unbinder {
  private TjFragment target;

  @UiThread
  public TjFragment_ViewBinding(TjFragment target, View source) {
    this.target = target;

    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.tj_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.moveTop = Utils.findRequiredViewAsType(source, R.id.tj_move_top, "field 'moveTop'", FrameLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tj_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tj_view_pager, "field 'mViewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.tj_scroll_view, "field 'scrollView'", ScrollView.class);
    // header is fetched as a plain View, so no type check applies to it.
    target.header = Utils.findRequiredView(source, R.id.tj_header_layout, "field 'header'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TjFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled here, so a second unbind reaches the IllegalStateException above.
    this.target = null;

    target.mSmartRefresh = null;
    target.moveTop = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.scrollView = null;
    target.header = null;
  }
}
