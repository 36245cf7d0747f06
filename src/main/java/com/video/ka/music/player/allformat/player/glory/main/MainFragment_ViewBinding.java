/*
 * Fills MainFragment's four view fields from its root view and nulls them on unbind. mHolder is
 * looked up as a plain View with no type check. The search bar, indicator and pager must be a
 * TextView, a MagicIndicator and a ViewPager, and a missing id or wrong class throws during
 * binding.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        target.mHolder = Utils.findRequiredView(source, R.id.main_holder, "field 'mHolder'");
        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.main_search_bar, "field 'mSearchBar'", TextView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainFragment target = this.target;
        // Clearing this.target before the fields makes a repeated unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHolder = null;
        target.mSearchBar = null;
        target.mIndicator = null;
        target.mViewPager = null;
    }
}
