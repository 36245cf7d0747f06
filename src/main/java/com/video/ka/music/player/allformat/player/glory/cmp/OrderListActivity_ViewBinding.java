/*
 * Connects OrderListActivity's back icon, tab strip and pager to layout views by id and sends
 * back-icon taps to target.onClick. The back view is kept in a field so unbind can remove its
 * listener after nulling the target's fields.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    private View viewBack;

    @UiThread
    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;

        // A single lookup serves both the mBack field and the click listener.
        View view = Utils.findRequiredView(source, R.id.order_list_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.order_list_back, "field 'mBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tab = Utils.findRequiredViewAsType(source, R.id.order_list_tab, "field 'tab'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_list_viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListActivity target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.tab = null;
        target.viewPager = null;

        // Removes the listener, which captures the activity, from the view.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
