/*
 * Connects MyFragment's view fields to the views of its inflated layout. The constructor looks up
 * seventeen views by id in source and stores each one in a field of the target. Seven of them also
 * get a click listener that forwards to target.onClick, and those seven views are kept in this
 * object's own fields. unbind may run only once after construction: it nulls the target's fields,
 * removes the seven listeners, and throws on any later call.
 */
package com.video.ka.music.player.allformat.player.glory.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

/**
 * Binds the header views of MyFragment and routes the account and order views to target.onClick.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private MyFragment target;

    /**
     * These views are kept only so unbind can remove their listeners, because by then the target's
     * own fields have already been nulled.
     */
    private View viewIcon;
    private View viewPhone;
    private View viewTixian;
    private View viewOrderAdd;
    private View viewOrderComing;
    private View viewOrderIn;
    private View viewOrderFail;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the found view long enough to cast it, keep it
        // and attach its listener.
        View view;
        target.mAdvContent = Utils.findRequiredViewAsType(source, R.id.my_adv_content, "field 'mAdvContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.my_icon, "field 'mIcon' and method 'onClick'");
        target.mIcon = Utils.castView(view, R.id.my_icon, "field 'mIcon'", ImageView.class);
        viewIcon = view;
        // DebouncingOnClickListener ignores a click that arrives right after an accepted one, so a
        // quick double tap reaches target.onClick only once; the tapped view is passed through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_phone, "field 'mPhone' and method 'onClick'");
        target.mPhone = Utils.castView(view, R.id.my_phone, "field 'mPhone'", TextView.class);
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.my_money, "field 'mMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_tixian_btn, "field 'mTixian' and method 'onClick'");
        target.mTixian = Utils.castView(view, R.id.my_tixian_btn, "field 'mTixian'", TextView.class);
        viewTixian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_add, "field 'mOrderAdd' and method 'onClick'");
        target.mOrderAdd = Utils.castView(view, R.id.my_order_add, "field 'mOrderAdd'", TextView.class);
        viewOrderAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_coming, "field 'mOrderComing' and method 'onClick'");
        target.mOrderComing = Utils.castView(view, R.id.my_order_coming, "field 'mOrderComing'", TextView.class);
        viewOrderComing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_in, "field 'mOrderIn' and method 'onClick'");
        target.mOrderIn = Utils.castView(view, R.id.my_order_in, "field 'mOrderIn'", TextView.class);
        viewOrderIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_order_fail, "field 'mOrderFail' and method 'onClick'");
        target.mOrderFail = Utils.castView(view, R.id.my_order_fail, "field 'mOrderFail'", TextView.class);
        viewOrderFail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.my_banner, "field 'mBanner'", Banner.class);
        target.mServRecycler = Utils.findRequiredViewAsType(source, R.id.my_serv_recycler, "field 'mServRecycler'", RecyclerView.class);
        target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.my_serv_layout, "field 'mServiceLayout'", LinearLayout.class);
        // Bound as a plain View, so no cast constrains which view type the layout uses for this
        // id.
        target.mHolder = Utils.findRequiredViewAsType(source, R.id.my_holder_linear, "field 'mHolder'", View.class);
        target.myCenterLayout = Utils.findRequiredViewAsType(source, R.id.my_center_layout, "field 'myCenterLayout'", LinearLayout.class);
        target.myRelativeOut = Utils.findRequiredViewAsType(source, R.id.bg_relative, "field 'myRelativeOut'", RelativeLayout.class);
        target.myBgInner = Utils.findRequiredViewAsType(source, R.id.my_right_bg, "field 'myBgInner'", LinearLayout.class);
        target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.my_account_layout, "field 'mAccountLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // The target is read first, so a second unbind fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All seventeen fields set in the constructor are cleared, so the fragment holds no views
        // after unbind.
        target.mAdvContent = null;
        target.mIcon = null;
        target.mPhone = null;
        target.mMoney = null;
        target.mTixian = null;
        target.mOrderAdd = null;
        target.mOrderComing = null;
        target.mOrderIn = null;
        target.mOrderFail = null;
        target.mBanner = null;
        target.mServRecycler = null;
        target.mServiceLayout = null;
        target.mHolder = null;
        target.myCenterLayout = null;
        target.myRelativeOut = null;
        target.myBgInner = null;
        target.mAccountLayout = null;

        // Removing each listener releases the anonymous class that captures target, so the views
        // no longer keep the fragment reachable.
        viewIcon.setOnClickListener(null);
        viewIcon = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewTixian.setOnClickListener(null);
        viewTixian = null;
        viewOrderAdd.setOnClickListener(null);
        viewOrderAdd = null;
        viewOrderComing.setOnClickListener(null);
        viewOrderComing = null;
        viewOrderIn.setOnClickListener(null);
        viewOrderIn = null;
        viewOrderFail.setOnClickListener(null);
        viewOrderFail = null;
    }
}
