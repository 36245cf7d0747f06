package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewBack;

  private View viewPhoneClear;

  private View viewArguments;

  private View viewLogin;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.a(source, R.id.reg_back, "field 'mBack' and method 'onClicked'");
    target.mBack = c_2.a(view, R.id.reg_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClicked(v);
      }
    });
    target.phone = c_2.b(source, R.id.reg_phone, "field 'phone'", EditText.class);
    view = c_2.a(source, R.id.reg_phone_clear, "field 'phoneClear' and method 'onClicked'");
    target.phoneClear = c_2.a(view, R.id.reg_phone_clear, "field 'phoneClear'", ImageView.class);
    viewPhoneClear = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClicked(v);
      }
    });
    target.psw = c_2.b(source, R.id.reg_psw, "field 'psw'", EditText.class);
    target.pswClear = c_2.b(source, R.id.reg_psw_clear, "field 'pswClear'", ImageView.class);
    target.smscode = c_2.b(source, R.id.reg_smscode, "field 'smscode'", EditText.class);
    target.sendSmsBtn = c_2.b(source, R.id.reg_smscode_get, "field 'sendSmsBtn'", TextView.class);
    target.reg = c_2.b(source, R.id.reg_btn, "field 'reg'", Button.class);
    view = c_2.a(source, R.id.reg_arguments, "field 'argument' and method 'onClicked'");
    target.argument = c_2.a(view, R.id.reg_arguments, "field 'argument'", TextView.class);
    viewArguments = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClicked(v);
      }
    });
    view = c_2.a(source, R.id.reg_login, "method 'onClicked'");
    viewLogin = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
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

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPhoneClear.setOnClickListener(null);
    viewPhoneClear = null;
    viewArguments.setOnClickListener(null);
    viewArguments = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
