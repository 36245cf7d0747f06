/*
 * Binds SettingActivity's view fields from the inflated layout and sends clicks on five of them to
 * target.onClick: the back icon, the two row layouts, and the login and logoff buttons. Each
 * clickable view is found once, cast into its field and kept in a view field of its own so unbind
 * can detach its listener. The texts and arrows are bound as fields only. Lookups throw at once
 * when an id is missing or a view has the wrong type. unbind clears all ten fields and five
 * listeners, and throws if called a second time.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the rows and buttons of SettingActivity and routes the clickable ones to target.onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * One per clickable view, used only by unbind.
     */
    private View viewBack;
    private View viewPswLayout;
    private View viewWechatLayout;
    private View viewLoginBtn;
    private View viewLogoffBtn;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup, so each cast and listener must follow its own
        // findRequiredView before the next one overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.setting_back, "field 'mBack' and method 'onClick'");
        // castView throws if the view is not an ImageView, and the message names the field.
        target.mBack = Utils.castView(view, R.id.setting_back, "field 'mBack'", ImageView.class);
        viewBack = view;
        // The debouncing listener drops a tap that comes before the previous one is handled, so a
        // double tap cannot act twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The whole row layout takes the click, so a tap anywhere on the row reaches onClick.
        view = Utils.findRequiredView(source, R.id.setting_psw_layout, "field 'pswLayout' and method 'onClick'");
        target.pswLayout = Utils.castView(view, R.id.setting_psw_layout, "field 'pswLayout'", RelativeLayout.class);
        viewPswLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views with no listener; SettingActivity can change them directly.
        target.pswText = Utils.findRequiredViewAsType(source, R.id.setting_psw_text, "field 'pswText'", TextView.class);
        target.pswArrow = Utils.findRequiredViewAsType(source, R.id.setting_psw_arrow, "field 'pswArrow'", ImageView.class);
        // The second clickable row, bound the same way as the first.
        view = Utils.findRequiredView(source, R.id.setting_wechat_layout, "field 'wechatLayout' and method 'onClick'");
        target.wechatLayout = Utils.castView(view, R.id.setting_wechat_layout, "field 'wechatLayout'", RelativeLayout.class);
        viewWechatLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.wechatTexta = Utils.findRequiredViewAsType(source, R.id.setting_wechat_texta, "field 'wechatTexta'", TextView.class);
        target.wechatTextb = Utils.findRequiredViewAsType(source, R.id.setting_wechat_textb, "field 'wechatTextb'", TextView.class);
        target.wechatArrow = Utils.findRequiredViewAsType(source, R.id.setting_wechat_arrow, "field 'wechatArrow'", ImageView.class);
        // The login button is bound as a TextView, so the field can only be used as a TextView.
        view = Utils.findRequiredView(source, R.id.setting_login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = Utils.castView(view, R.id.setting_login_btn, "field 'loginBtn'", TextView.class);
        viewLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The logoff button, handled by the same onClick as the others.
        view = Utils.findRequiredView(source, R.id.setting_logoff_btn, "field 'logoffBtn' and method 'onClick'");
        target.logoffBtn = Utils.castView(view, R.id.setting_logoff_btn, "field 'logoffBtn'", TextView.class);
        viewLogoffBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated call hits the check above.
        this.target = null;

        // Nulling the fields keeps the activity from holding views after they are gone.
        target.mBack = null;
        target.pswLayout = null;
        target.pswText = null;
        target.pswArrow = null;
        target.wechatLayout = null;
        target.wechatTexta = null;
        target.wechatTextb = null;
        target.wechatArrow = null;
        target.loginBtn = null;
        target.logoffBtn = null;

        // Removing each listener drops the anonymous class that refers to the activity; the view
        // field is then cleared too.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPswLayout.setOnClickListener(null);
        viewPswLayout = null;
        viewWechatLayout.setOnClickListener(null);
        viewWechatLayout = null;
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
        viewLogoffBtn.setOnClickListener(null);
        viewLogoffBtn = null;
    }
}
