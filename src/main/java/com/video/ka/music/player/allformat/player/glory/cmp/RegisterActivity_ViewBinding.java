/*
 * Connects RegisterActivity's view fields to the views found by id under a given root view. Clicks
 * on the back, clear, agreement and login views are routed to onClicked. A view that is missing or
 * of the wrong type makes the lookup throw. unbind clears the fields and the listeners, and may
 * run only once.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the target and every view given a click listener here, so unbind can detach those
 * listeners later.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewBack;

  private View viewPhoneClear;

  private View viewPswClear;

  private View viewArguments;

  private View viewLogin;

  /**
   * Runs on the UI thread. Each clickable view is found once, cast to its field type, kept for
   * unbind and given a debouncing listener.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message when the view is absent or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.reg_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.reg_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops repeat clicks until its re-enable runs on the next
    // main-thread pass, so rapid taps call onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Text fields are bound without listeners; RegisterActivity adds its watchers in initViews.
    target.phone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_phone_clear, "field 'phoneClear' and method 'onClicked'");
    target.phoneClear = Utils.castView(view, R.id.reg_phone_clear, "field 'phoneClear'", ImageView.class);
    viewPhoneClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.psw = Utils.findRequiredViewAsType(source, R.id.reg_psw, "field 'psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_psw_clear, "field 'pswClear' and method 'onClicked'");
    target.pswClear = Utils.castView(view, R.id.reg_psw_clear, "field 'pswClear'", ImageView.class);
    viewPswClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.smscode = Utils.findRequiredViewAsType(source, R.id.reg_smscode, "field 'smscode'", EditText.class);
    // These two get no listener here. initViews makes the activity their OnClickListener, so their
    // clicks go to onClick, not onClicked.
    target.sendSmsBtn = Utils.findRequiredViewAsType(source, R.id.reg_smscode_get, "field 'sendSmsBtn'", TextView.class);
    target.reg = Utils.findRequiredViewAsType(source, R.id.reg_btn, "field 'reg'", Button.class);
    view = Utils.findRequiredView(source, R.id.reg_arguments, "field 'argument' and method 'onClicked'");
    target.argument = Utils.castView(view, R.id.reg_arguments, "field 'argument'", TextView.class);
    viewArguments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The login link has no field; it is kept only in viewLogin so that its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.reg_login, "method 'onClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. The target is cleared first, then its view fields
   * are nulled and the listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.phone = null;
    target.phoneClear = null;
    target.psw = null;
    target.pswClear = null;
    target.smscode = null;
    target.sendSmsBtn = null;
    target.reg = null;
    target.argument = null;

    // Detaching matters because each anonymous listener holds the target activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPhoneClear.setOnClickListener(null);
    viewPhoneClear = null;
    viewPswClear.setOnClickListener(null);
    viewPswClear = null;
    viewArguments.setOnClickListener(null);
    viewArguments = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
