/*
 * Connects BabyActivity's four view fields to views found under a source view, and clears them
 * again on unbind. Each lookup is by id with a type check, so a missing id or a view of another
 * class fails at binding time rather than later in initViews.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;

public class BabyActivity_ViewBinding implements Unbinder {
    private BabyActivity target;

    @UiThread
    public BabyActivity_ViewBinding(BabyActivity target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.muying_back, "field 'mBack'", ImageView.class);
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.muying_scrollview, "field 'mScroll'", ScrollView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.muying_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.muying_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BabyActivity target = this.target;
        // unbind may run only once. Setting this.target to null before clearing the fields makes
        // any repeat call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mScroll = null;
        target.mIndicator = null;
        target.mViewPager = null;
    }
}
