/*
 * Connects OrderCommitActivity's view fields to layout views by id and sends taps on the back,
 * submit and help views to target.onClick. The constructor needs the activity's layout to already
 * be in place, because each required lookup fails if its id is missing or has the wrong type. The
 * three clickable views are kept in fields so unbind can detach their listeners after clearing
 * every bound field on the target.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderCommitActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null marks the binding as cleared.
     */
    private OrderCommitActivity target;

    private View viewBack;
    private View viewSubmit;
    private View viewExpd;

    @UiThread
    public OrderCommitActivity_ViewBinding(final OrderCommitActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the mBack field and the click listener, so they always refer to
        // the same view.
        view = Utils.findRequiredView(source, R.id.order_com_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.order_com_back, "field 'mBack'", ImageView.class);
        viewBack = view;
        // Butterknife's debouncing listener drops a repeat click that arrives before the previous
        // one has been processed, which limits duplicate submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.oidLayout = Utils.findRequiredViewAsType(source, R.id.order_comit_oid_layout, "field 'oidLayout'", RelativeLayout.class);
        target.oidEdtxt = Utils.findRequiredViewAsType(source, R.id.order_comit_oid, "field 'oidEdtxt'", EditText.class);
        target.alt = Utils.findRequiredViewAsType(source, R.id.order_comit_alt, "field 'alt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_comit_sub, "field 'subBtn' and method 'onClick'");
        target.subBtn = Utils.castView(view, R.id.order_comit_sub, "field 'subBtn'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.expa = Utils.findRequiredViewAsType(source, R.id.order_comit_expa, "field 'expa'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_comit_expd, "field 'expd' and method 'onClick'");
        target.expd = Utils.castView(view, R.id.order_comit_expd, "field 'expd'", TextView.class);
        viewExpd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two radio buttons are bound only as fields; their checks reach the activity through
        // the group's listener, set in initViews.
        target.comitGroup = Utils.findRequiredViewAsType(source, R.id.order_comit_type_group, "field 'comitGroup'", RadioGroup.class);
        target.orderCommitBtb = Utils.findRequiredViewAsType(source, R.id.order_comit_menu_tb, "field 'orderCommitBtb'", RadioButton.class);
        target.orderCommitBpdd = Utils.findRequiredViewAsType(source, R.id.order_comit_menu_pdd, "field 'orderCommitBpdd'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCommitActivity target = this.target;
        // unbind is one-shot: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.oidLayout = null;
        target.oidEdtxt = null;
        target.alt = null;
        target.subBtn = null;
        target.expa = null;
        target.expd = null;
        target.comitGroup = null;
        target.orderCommitBtb = null;
        target.orderCommitBpdd = null;

        // Clearing the listeners means the views no longer hold the anonymous listeners, which
        // capture the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewExpd.setOnClickListener(null);
        viewExpd = null;
    }
}
