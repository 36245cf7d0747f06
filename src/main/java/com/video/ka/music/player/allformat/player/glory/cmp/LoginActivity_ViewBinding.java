/*
 * Binds LoginActivity's view fields from a source view and sends clicks on the back, clear,
 * register and agreement views to its onClicked. unbind reverses this: it clears the fields and
 * click listeners and drops the target, so a second call throws. The send-code button, check box
 * and login button are only bound as fields here, and LoginActivity.initViews attaches their
 * listeners.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 登录
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private LoginActivity target;

    /**
     * Only the views that got a click listener are kept, so unbind can detach those listeners.
     */
    private View backView;
    private View phoneClearView;
    private View pswClearView;
    private View regView;
    private View argumentView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error thrown when the id is
        // missing, and castView checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.login_back, "field 'mBack' and method 'onClicked'");
        target.mBack = Utils.castView(view, R.id.login_back, "field 'mBack'", ImageView.class);
        backView = view;
        // Debouncing drops a click that follows another one too closely, then passes the view to
        // onClicked, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Plain field bindings with no listener.
        target.phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_phone_clear, "field 'phoneClear' and method 'onClicked'");
        target.phoneClear = Utils.castView(view, R.id.login_phone_clear, "field 'phoneClear'", ImageView.class);
        phoneClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.pswLayout = Utils.findRequiredViewAsType(source, R.id.login_psw_layout, "field 'pswLayout'", RelativeLayout.class);
        target.psw = Utils.findRequiredViewAsType(source, R.id.login_psw, "field 'psw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_psw_clear, "field 'pswClear' and method 'onClicked'");
        target.pswClear = Utils.castView(view, R.id.login_psw_clear, "field 'pswClear'", ImageView.class);
        pswClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.smsLayout = Utils.findRequiredViewAsType(source, R.id.login_sms_layout, "field 'smsLayout'", RelativeLayout.class);
        target.smscode = Utils.findRequiredViewAsType(source, R.id.login_smscode, "field 'smscode'", EditText.class);
        // sendSmsBtn, cbox and login get their listeners from LoginActivity, not from this class.
        target.sendSmsBtn = Utils.findRequiredViewAsType(source, R.id.login_smscode_get, "field 'sendSmsBtn'", TextView.class);
        target.cbox = Utils.findRequiredViewAsType(source, R.id.login_alt_right, "field 'cbox'", CheckBox.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login'", Button.class);
        view = Utils.findRequiredView(source, R.id.login_reg_btn, "field 'reg' and method 'onClicked'");
        target.reg = Utils.castView(view, R.id.login_reg_btn, "field 'reg'", TextView.class);
        regView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_arguments, "field 'argument' and method 'onClicked'");
        target.argument = Utils.castView(view, R.id.login_arguments, "field 'argument'", TextView.class);
        argumentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is kept so the fields can still be cleared after this.target is nulled.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the activity's references to the views.
        target.mBack = null;
        target.phone = null;
        target.phoneClear = null;
        target.pswLayout = null;
        target.psw = null;
        target.pswClear = null;
        target.smsLayout = null;
        target.smscode = null;
        target.sendSmsBtn = null;
        target.cbox = null;
        target.login = null;
        target.reg = null;
        target.argument = null;

        // The listeners capture target, so detaching them releases the activity from the views.
        backView.setOnClickListener(null);
        backView = null;
        phoneClearView.setOnClickListener(null);
        phoneClearView = null;
        pswClearView.setOnClickListener(null);
        pswClearView = null;
        regView.setOnClickListener(null);
        regView = null;
        argumentView.setOnClickListener(null);
        argumentView = null;
    }
}
