/*
 * Binds three views of a TabViewPageView by resource id: the constructor finds each required view
 * inside source and stores it in the target's fields, and unbind() clears those fields and the
 * target reference. The constructor must run first, and unbind() may run only once per binding.
 */
package com.video.ka.music.player.allformat.player.glory.main.view;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;
import com.video.ka.music.player.allformat.player.glory.main.R;

public class TabViewPageView_ViewBinding implements Unbinder {
  private TabViewPageView target;

  @UiThread
  public TabViewPageView_ViewBinding(TabViewPageView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or has a different view type; the quoted
    // text names the field in that error.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tj_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tj_view_pager, "field 'mViewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.tj_scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabViewPageView target = this.target;
    // A second unbind() lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.scrollView = null;
  }
}
