/*
 * Runs a phone-number sign-up screen. Three text watchers track whether the phone, password and
 * SMS code fields hold acceptable input, and they enable the send-code and register buttons to
 * match. Requesting a code starts AppUtils.countdown(59), which keeps the send button locked, and
 * asks UserApi to send the code; a delayed callback may fill the code field from the reply.
 * Submitting encodes the password, fetches client info for a "cname" value, registers through
 * UserApi, stores the returned user with Presenter and leaves through onBackPressed, which sets
 * result code 890. presenter is created in initData and released in onDestroy.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.Presenter;
import com.video.ka.music.player.allformat.player.glory.core.callback.DataCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.ItemListener;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.dialog.LoginDialog;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.ClientInfoFetcher;

/**
 * The activity watches the phone field itself and handles clicks on the send-code and register
 * buttons; the other clickable views go through onClicked.
 */
public class RegisterActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    ImageView mBack;
    EditText phone;
    ImageView phoneClear;
    EditText psw;// 密码
    ImageView pswClear;// 清除密码
    EditText smscode;// 验证码
    TextView sendSmsBtn;
    Button reg;
    TextView argument;// 协议
    private Presenter presenter;
    /**
     * True when the password matches the 6 to 16 character, letter-plus-digit rule; pswWatcher
     * sets it.
     */
    private boolean pswValid;
    /**
     * True when the SMS code field holds at least 4 characters; smsCodeWatcher sets it.
     */
    private boolean smsCodeValid;
    /**
     * While true, phone edits cannot re-enable the send button; requestSmsCode sets it and the
     * countdown's onStart clears it.
     */
    private boolean smsCounting;// 倒计时中
    /**
     * showLoading replaces this with a new dialog on each call, so dismissLoading only closes the
     * most recent one.
     */
    private LoginDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }


    /**
     * Sizes views from BaseActivity's unitSize and wires the listeners. The send-code button
     * starts non-clickable until the phone field reaches 11 characters.
     */
    @Override
    protected void initViews() {
        super.initViews();

        // param back
        int normalMargin = unitSize / 8;
        // Example with unitSize 120: the margin is 15, and the back icon is 72x72 with 15 px
        // margins and padding on every side.
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(backSize, backSize);
        backParam.addRule(RelativeLayout.CENTER_VERTICAL);
        backParam.setMargins(normalMargin, normalMargin, normalMargin, normalMargin);
        mBack.setLayoutParams(backParam);
        mBack.setPadding(normalMargin, normalMargin, normalMargin, normalMargin);

        // param clear
        int clrWidth = unitSize / 3;
        int clrHeight = unitSize / 3;
        // Both clear icons share this one LayoutParams instance, 40x40 for unitSize 120, aligned
        // right and centred vertically, so editing it affects both icons.
        RelativeLayout.LayoutParams clrParam = new RelativeLayout.LayoutParams(clrWidth, clrHeight);
        clrParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        clrParam.addRule(RelativeLayout.CENTER_VERTICAL);

        // phone related
        phone.requestFocus();
        // The activity is the phone watcher, and its onTextChanged decides whether the send-code
        // button is active.
        phone.addTextChangedListener(this);
        phoneClear.setLayoutParams(clrParam);
        // psw related
        psw.addTextChangedListener(pswWatcher);
        pswClear.setLayoutParams(clrParam);
        // smscode related
        smscode.addTextChangedListener(smsCodeWatcher);
        // send sms related
        int smsBtnHeight = (int) (unitSize / 2f);
        // The height is half of unitSize (60 for 120), and the width wraps the label, so the
        // countdown text can widen the button.
        RelativeLayout.LayoutParams smsBtnParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, smsBtnHeight);
        smsBtnParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        smsBtnParam.addRule(RelativeLayout.CENTER_VERTICAL);
        sendSmsBtn.setLayoutParams(smsBtnParam);
        sendSmsBtn.setOnClickListener(this);
        sendSmsBtn.setClickable(false);
        // reg btn related
        int regBtnHeight = (int) (unitSize * .9);
        // For unitSize 120 the register button is 108 tall and spans the width minus 60 on each
        // side, with 120 above and below.
        LinearLayout.LayoutParams regLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, regBtnHeight);
        regLp.setMargins(unitSize / 2, unitSize, unitSize / 2, unitSize);
        reg.setLayoutParams(regLp);
        reg.setOnClickListener(this);
        // argument
        argument.setText(getString(R.string.login_register_argument_b, getString(R.string.my_app_name)));
    }

    /**
     * The send-code path checks only that the phone field is non-empty, not that it has 11
     * characters. The register path re-checks all three fields for emptiness before submitting.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.reg_smscode_get) {
            if (TextUtils.isEmpty(phone.getText().toString())) {
                AppUtils.showToast("手机号不能为空");
                return;
            }

            smscode.requestFocus();
            requestSmsCode();
        } else if (id == R.id.reg_btn) {
            if (TextUtils.isEmpty(phone.getText().toString())) {
                AppUtils.showToast("手机号不能为空");
                return;
            }
            if (TextUtils.isEmpty(smscode.getText().toString())) {
                AppUtils.showToast("请填写验证码");
                return;
            }
            if (TextUtils.isEmpty(psw.getText().toString())) {
                AppUtils.showToast("请输入密码");
                return;
            }

            phone.clearFocus();
            smscode.clearFocus();
            submitRegister();
        }
    }

    /**
     * Handles the back, clear, agreement and login views bound in RegisterActivity_ViewBinding.
     * Back goes through onBackPressed, so a result is set; the login link finishes without setting
     * one.
     */
    public void onClicked(View v) {
        int id = v.getId();
        if (id == R.id.reg_back) {
            onBackPressed();
        } else if (id == R.id.reg_phone_clear) {
            phone.setText("");
        } else if (id == R.id.reg_psw_clear) {
            psw.setText("");
        } else if (id == R.id.reg_arguments) {
            // HtmlActivity receives the page title and a local asset page through the "title" and
            // "link" extras.
            Intent intent = new Intent(this, HtmlActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("link", "file:////android_asset/announce.html");
            startActivity(intent);
        } else if (id == R.id.reg_login) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Marks the code valid at 4 or more characters: "123" is not valid, "1234" is. Every change
     * then re-evaluates the register button.
     */
    private TextWatcher smsCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (charSequence.length() >= 4) {
                smsCodeValid = true;
            } else {
                smsCodeValid = false;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            onFieldChanged();
        }
    };

    /**
     * The pattern needs a length of 6 to 16 with at least one digit and one letter: "abc123"
     * passes, while "abcdef" (no digit) and "abc12" (too short) fail.
     */
    private TextWatcher pswWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // 验证密码合理性
            if (AppUtils.matches("(?=^.{6,16}$)(?=.*\\d)(?=.*[A-Za-z]).*$", charSequence.toString())) {
                pswValid = true;
            } else {
                pswValid = false;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            onFieldChanged();
        }
    };

    /**
     * Register becomes clickable at full opacity only when both the code and the password are
     * valid; otherwise it is non-clickable at 0.6 alpha. The phone field plays no part in this
     * check.
     */
    private void onFieldChanged() {
        if (smsCodeValid && pswValid) {
            reg.setClickable(true);
            reg.setAlpha(1.0f);
        } else {
            reg.setClickable(false);
            reg.setAlpha(0.6f);
        }
    }


    /**
     * Exactly 11 characters with no countdown running enables send-code. Any other length, or a
     * running countdown, disables it.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() == 11 && !smsCounting) { // cellphone legal, no countdown running
            updateSendSmsButton(true, "");
        } else {
            updateSendSmsButton(false, "");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * An empty text leaves the label as it is, so callers can switch state without overwriting the
     * countdown or default label. Dark grey marks the enabled state and grey the disabled one.
     */
    private void updateSendSmsButton(boolean enable, String text) {
        if (!TextUtils.isEmpty(text)) {
            sendSmsBtn.setText(text);
        }
        if (enable) {
            sendSmsBtn.setTextColor(getResources().getColor(R.color.darkgray));
        } else {
            sendSmsBtn.setTextColor(getResources().getColor(R.color.grey));
        }
        sendSmsBtn.setClickable(enable);
    }

    /**
     * The countdown and the network request start together, so the button stays locked even if the
     * request fails.
     */
    private void requestSmsCode() {
        smsCounting = true;
        // Bound to the DESTROY event, so the countdown stops with the activity. Each onSuccess
        // value is shown as the seconds remaining, and the button stays disabled.
        AppUtils.countdown(59, new ItemListener<Long>() {
            @Override
            public void onSuccess(Long second) {
                updateSendSmsButton(false, second + "秒后重试");
            }

            @Override
            public void onStart() {
                // Clears the countdown flag and restores the default label. The button is
                // re-enabled only if the phone field holds exactly 11 characters right now.
                smsCounting = false;
                boolean valid = !TextUtils.isEmpty(phone.getText()) && phone.getText().length() == 11;
                updateSendSmsButton(valid, getString(R.string.user_login_sms_get));
            }

            @Override
            public void onError() {
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();

        // The app name is sent along with the number. Every failure shows the same wrong-number
        // toast, whatever the code.
        UserApi.sendSmsCode(phone.getText().toString(), getApplicationContext().getString(R.string.my_app_name), new ResultCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                AppUtils.showToast("请输入正确手机号");
            }

            @Override
            public void onData(String data) {
                // After 5000 ms, a non-empty reply is written into the code field, which also runs
                // smsCodeWatcher and can enable register.
                new Handler().postDelayed(() -> {
                    if (!TextUtils.isEmpty(data)) {
                        AppUtils.showToast("验证码已接收");
                        smscode.setText(data);
                    }
                }, 5000);
            }
        });
    }

    /**
     * Encodes the password, reverses the encoded characters, then encodes the reversed string. For
     * example, an intermediate "abc" reaches the second encode as "cba".
     */
    private String encodePassword(String pwd) {
        char[] chars = AppUtils.encode(pwd).toCharArray();
        String result = "";
        for (int i = chars.length - 1; i >= 0; i--) {
            result += chars[i];
        }
        return AppUtils.encode(result);
    }

    /**
     * Becomes true only after the server reply parses into a UserBean; onBackPressed reports it in
     * the "state" extra.
     */
    private boolean registered = false;
    /**
     * The user returned by a successful registration, serialised into the result while registered
     * is true.
     */
    private UserBean user;

    /**
     * Shows loading first, then repeats the emptiness checks from onClick on the collected values.
     * The password is carried in its encoded form from here on.
     */
    private void submitRegister() {
        showLoading();
        String cellphoneNumber = phone.getText().toString();
        String password = encodePassword(psw.getText().toString());
        String sms = smscode.getText().toString();
        if (TextUtils.isEmpty(cellphoneNumber)) {
            AppUtils.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            AppUtils.showToast("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(sms)) {
            AppUtils.showToast("未填写验证码");
            return;
        }

        // Both outcomes go on to register: the "cname" from the returned JSON ("" when the data is
        // empty), or "none" on failure.
        ClientInfoFetcher.fetch(new ResultCallback() {
            @Override
            public void onResult(String data) {
                String cname = "";
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    cname = jsonObject.getString("cname");
                }
                doRegister(cellphoneNumber, password, sms, cname);
            }

            @Override
            public void onFailure(int code, Exception e) {
                doRegister(cellphoneNumber, password, sms, "none");
            }
        });
    }

    /**
     * Code -4 is shown as an existing user, and other codes appear in the toast. A null parse
     * result is routed to onFailure with -1, which resets registered and closes the loading
     * dialog.
     */
    private void doRegister(String cellphoneNumber, String password, String sms, String cname) {
        UserApi.register(cellphoneNumber, password, sms, cname, new ResultCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                registered = false;
                dismissLoading();
                if (code == -4) {
                    AppUtils.showToast("用户已存在,请直接登录");
                } else {
                    AppUtils.showToast("注册失败:code=" + code);
                }
            }

            @Override
            public void onData(String json) {
                UserBean userBean = JSON.parseObject(json, UserBean.class);
                if (userBean == null) {
                    onFailure(-1, new Exception("user object is null."));
                    return;
                }
                registered = true;
                user = userBean;
                // Loading is not dismissed here; onBackPressed does that once the save completes.
                saveUserLocally(user);
            }
        });
    }

    /**
     * 保存信息到本地
     * @param user  登录信息
     */
    private void saveUserLocally(UserBean user) {
        // 朝缓存中保存一份
        user.setLoginTime(System.currentTimeMillis());
        // The screen is left whether the save finishes or fails, so a cache error never blocks
        // returning the result. The login time is stamped before the save.
        presenter.save(user, new DataCallback<UserBean>() {
            @Override
            public void onFinish() {
                onBackPressed();
            }

            @Override
            public void onError(Throwable throwable) {
                onBackPressed();
            }
        });
    }

    /**
     * Every back exit closes loading and returns result 890 with requestCode 3002, the registered
     * flag and, on success, the user as JSON.
     */
    @Override
    public void onBackPressed() {
        // finish this activity
        dismissLoading();
        Intent intent = new Intent();
        intent.putExtra("requestCode", 3002);
        intent.putExtra("state", registered);
        if (registered) {
            intent.putExtra("bean", JSON.toJSONString(user));
        }
        setResult(890, intent);
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        // Released in onDestroy; saveUserLocally depends on this instance.
        presenter = new Presenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.release();
    }

    /**
     * Does nothing when no dialog exists or when it is already hidden.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates a fresh dialog on every call instead of reusing the previous one.
     */
    private void showLoading() {
        loadingDialog = new LoginDialog(this);
        loadingDialog.show();
    }
}
