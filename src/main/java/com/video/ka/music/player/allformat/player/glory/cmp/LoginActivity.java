/*
 * Runs a phone-number login screen that signs in with either an SMS code or a password, and the
 * check box switches between the two. Text watchers on the phone, password and code fields keep
 * phoneValid, smsCodeValid and pswEdited current, and every edit re-evaluates the login button. A
 * login click shows a loading dialog, then fetches client info, then submits to UserApi. A parsed
 * user is saved through the Presenter, and the screen then closes through onBackPressed, which
 * returns result code 789 with the login state and the user as JSON.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
 * 登录
 */
public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    ImageView mBack;
    EditText phone;
    ImageView phoneClear;
    RelativeLayout pswLayout;
    EditText psw;
    ImageView pswClear;
    RelativeLayout smsLayout;
    EditText smscode;
    TextView sendSmsBtn;
    CheckBox cbox;
    Button login;
    TextView reg;
    TextView argument;

    /**
     * Created in initData and released in onDestroy; saveUser depends on initData having run
     * first.
     */
    private Presenter userStore;
    private LoginDialog loadingDialog;
    /**
     * Inputs to updateLoginButton: phoneValid comes from the phone watcher, smsCodeValid from
     * smsWatcher and pswEdited from pswWatcher.
     */
    private boolean phoneValid, smsCodeValid, pswEdited;
    /** True while the resend countdown runs; the send button then stays locked. */
    private boolean smsCounting;
    /**
     * loggedIn and userBean are set only by a successful submitLogin, and onBackPressed reads them
     * to build the result intent.
     */
    private boolean loggedIn = false;
    private UserBean userBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        super.initData();
        userStore = new Presenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // All sizes scale from unitSize; for example, unitSize 100 gives padding 12, a 60x60 back
        // icon, 33x33 clear icons and a 50-high send button.
        int padding = unitSize / 8;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(unitSize * 3 / 5, unitSize * 3 / 5);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(unitSize / 3, unitSize / 3);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        phone.requestFocus();
        phone.addTextChangedListener(this);
        phoneClear.setLayoutParams(params);
        psw.addTextChangedListener(pswWatcher);
        pswClear.setLayoutParams(params);
        smscode.addTextChangedListener(smsWatcher);
        RelativeLayout.LayoutParams smsBtnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, unitSize / 2);
        smsBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        smsBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        sendSmsBtn.setLayoutParams(smsBtnParams);
        // setOnClickListener makes a view clickable, so setClickable(false) has to come after it,
        // or the send button would start enabled.
        sendSmsBtn.setOnClickListener(this);
        sendSmsBtn.setClickable(false);
        cbox.setText("使用短信验证码登录");
        cbox.setPadding(20, 5, 20, 5);
        // Checked is set before the listener is attached, so switchLoginMode does not run at
        // startup and the layout file decides which field group shows first.
        cbox.setChecked(true);
        cbox.setOnCheckedChangeListener(this);
        // With unitSize 100, the login and register buttons are 90 high; the register outline uses
        // the same value as its corner radius, which gives it fully rounded ends.
        int height = (int) (unitSize * 0.9);
        LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        loginParams.setMargins(unitSize / 2, unitSize, unitSize / 2, 0);
        login.setLayoutParams(loginParams);
        login.setOnClickListener(this);
        // Starts disabled; the faded 0.6 alpha appears only once updateLoginButton first runs.
        login.setClickable(false);
        LinearLayout.LayoutParams regparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        regparams.setMargins(unitSize / 2, unitSize / 3, unitSize / 2, 0);
        reg.setLayoutParams(regparams);
        GradientDrawable drawable = new GradientDrawable();
        // 设置角度
        drawable.setCornerRadius(height);
        // 设置边框线的宽度和颜色
        drawable.setStroke(3, getResources().getColor(R.color.theme));
        reg.setBackground(drawable);
        // Fills the agreement text's format argument with the app name.
        argument.setText(getString(R.string.login_register_argument_b, getString(R.string.my_app_name)));
    }

    /**
     * 短信验证码倒计时，结束后恢复获取按钮
     */
    private ItemListener<Long> smsCountdownListener = new ItemListener<Long>() {
        @Override
        public void onSuccess(Long next) {
            // next is shown as the remaining seconds, for example 42 gives "42秒后重试", and the
            // button stays unclickable.
            setSmsButtonState(false, next + "秒后重试");
        }

        @Override
        public void onStart() {
            // Clears the countdown lock and re-enables the button only when the phone field holds
            // exactly 11 characters, the same rule as onTextChanged.
            smsCounting = false;
            setSmsButtonState(!TextUtils.isEmpty(phone.getText()) && phone.getText().length() == 11, getString(R.string.user_login_sms_get));
        }

        @Override
        public void onError() {
        }
    };

    private void requestSmsCode() {
        // Set before the countdown starts, so a phone edit during the countdown cannot unlock the
        // send button.
        smsCounting = true;
        // Binding to DESTROY ends the countdown with the activity, so the listener no longer
        // touches views after that.
        AppUtils.countdown(59, smsCountdownListener).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
        UserApi.sendSmsCode(phone.getText().toString(), getApplicationContext().getString(R.string.my_app_name), new ResultCallback() {
            @Override
            public void onData(String data) {
                // After a 5000 ms delay, a non-empty response is written into smscode. That fires
                // smsWatcher and can enable login once it reaches 4 characters.
                new Handler().postDelayed(() -> {
                    if (!TextUtils.isEmpty(data)) {
                        AppUtils.showToast("验证码已接收");
                        smscode.setText(data);
                    }
                }, 5000);

            }

            @Override
            public void onFailure(int code, Exception err) {
                // Toast reads "code,message"; for example, code 500 with a null err shows "500,".
                AppUtils.showToast(code + "," + (null == err ? "" : err.getMessage()));
            }
        });
    }

    private void setSmsButtonState(boolean valid, String text) {
        // An empty text keeps the current label, so onTextChanged passes "" to change only the
        // clickable state and colour.
        if (!TextUtils.isEmpty(text))
            sendSmsBtn.setText(text);
        if (valid) {
            sendSmsBtn.setTextColor(getResources().getColor(R.color.darkgray));
        } else {
            sendSmsBtn.setTextColor(getResources().getColor(R.color.grey));
        }
        sendSmsBtn.setClickable(valid);
    }

    private void switchLoginMode(boolean pswMode) {
        // pswMode true shows the password fields, and the check box label then offers the other
        // mode.
        if (pswMode) {
            smsLayout.setVisibility(View.GONE);
            pswLayout.setVisibility(View.VISIBLE);
            cbox.setText("使用短信验证码登录");
        } else {
            pswLayout.setVisibility(View.GONE);
            smsLayout.setVisibility(View.VISIBLE);
            cbox.setText("使用密码登录");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 890 with state true is passed up unchanged and closes this screen as well; a
        // null intent or a false state leaves the screen open.
        if (resultCode == 890) {
            if (null == data) {
                return;
            } else if (data.getBooleanExtra("state", false)) {
                setResult(890, data);
                finish();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length is checked; any 11 characters count as a valid phone number. The send
        // button stays locked while the resend countdown runs.
        if (s.length() == 11) {
            phoneValid = true;
            setSmsButtonState(!smsCounting, "");
        } else {
            phoneValid = false;
            setSmsButtonState(false, "");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each phone edit, once onTextChanged has updated phoneValid.
        updateLoginButton();
    }

    private void updateLoginButton(){
        // The current mode is not consulted. An 11-character phone plus either a code of 4 or more
        // characters or any password edit enables login.
        if (phoneValid && (smsCodeValid || pswEdited)) {
            login.setClickable(true);
            login.setAlpha(1.0f);
        } else {
            login.setClickable(false);
            login.setAlpha(0.6f);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because userStore exists only if initData ran.
        if (null != userStore)
            userStore.release();
    }

    private void submitLogin(String phone, int type, String name, String pwd) {
        // UserApi.login takes the password before the client name, which is the reverse of this
        // method's parameter order.
        UserApi.login(phone, type, pwd, name, new ResultCallback() {
            @Override
            public void onFailure(int code, Exception err) {
                loggedIn = false;
                dismissLoading();
                AppUtils.showToast(code + "," + (null == err ? "" : err.getMessage()));
            }

            @Override
            public void onData(String data) {
                UserBean user = JSON.parseObject(data, UserBean.class);
                if (null == user) {
                    // A null parse goes through the same failure path: loggedIn stays false, the
                    // dialog closes and a "-1," toast is shown.
                    onFailure(-1, new Exception("user object is null."));
                    return;
                }
                // Set before saving so that the onBackPressed called after the save reports
                // success; that call also dismisses the loading dialog.
                loggedIn = true;
                userBean = user;
                saveUser(userBean);
            }
        });
    }

    private void doLogin() {
        showLoading();
        String phoneNumber = phone.getText().toString();
        int type = 0;
        String pwd = null;
        // Checked means password mode, so type 1 sends the encoded password; type 0 sends the SMS
        // code as typed.
        if (cbox.isChecked()) {
            type = 1;
            pwd = encodePassword(psw.getText().toString());
        } else {
            pwd = smscode.getText().toString();
        }
        // Copied into finals so the anonymous callback can capture them.
        final int loginType = type;
        final String loginPwd = pwd;
        ClientInfoFetcher.fetch(new ResultCallback() {
            @Override
            public void onResult(String result) {
                String name = "";
                // A non-empty result supplies the "cname" field, and an empty one gives ""; a
                // failed fetch still logs in with the name "none".
                if (!TextUtils.isEmpty(result)) {
                    JSONObject json = JSON.parseObject(result);
                    name = json.getString("cname");
                }
                submitLogin(phoneNumber, loginType, name, loginPwd);
            }

            @Override
            public void onFailure(int code, Exception err) {
                submitLogin(phoneNumber, loginType, "none", loginPwd);
            }
        });
    }

    private void showLoading() {
        // A new dialog is made on each call, and dismissLoading reaches only the most recent one.
        loadingDialog = new LoginDialog(this);
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        dismissLoading();
        Intent intent = new Intent();
        intent.putExtra("requestCode", 3001);
        intent.putExtra("state", loggedIn);
        // The user JSON is added only on success; the state extra is always present.
        if (loggedIn) {
            intent.putExtra("bean", JSON.toJSONString(userBean));
        }
        // Returns 789 whether or not login succeeded, both for the system back key and after
        // saving.
        setResult(789, intent);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked selects password mode.
        switchLoginMode(isChecked);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // The send-code click moves focus to the code field before requesting, so the received or
        // typed code lands there.
        if (vid == R.id.login_smscode_get) {
            smscode.requestFocus();
            requestSmsCode();
        } else if (vid == R.id.login_btn) {
            phone.clearFocus();
            smscode.clearFocus();
            doLogin();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Receives clicks routed from LoginActivity_ViewBinding. The back icon calls finish directly
     * and skips onBackPressed, so no result intent is set on that path.
     */
    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.login_back) {
            finish();
        } else if (id == R.id.login_phone_clear) {
            phone.setText("");
        } else if (id == R.id.login_psw_clear) {
            psw.setText("");
        } else if (id == R.id.login_reg_btn) {
            Intent intent = new Intent(this, RegisterActivity.class);
            // The register screen's result comes back through onActivityResult, where only code
            // 890 with state true is acted on.
            startActivityForResult(intent, 3002);
        } else if (id == R.id.login_arguments) {
            Intent intent = new Intent(this, HtmlActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("link", "file:////android_asset/announce.html");
            startActivity(intent);
        }
    }
    private TextWatcher pswWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Any change sets this, including clearing the field, and nothing here sets it back to
            // false.
            pswEdited = true;
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };

    private TextWatcher smsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A code counts as valid at 4 or more characters; there is no upper limit and no digit
            // check.
            if(s.length() >= 4){
                smsCodeValid = true;
            }else{
                smsCodeValid = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };

    /**
     * 按照特定的动作加密：编码、倒序、再编码
     */
    private String encodePassword(String pwd) {
        // Encodes, reverses the encoded characters, then encodes again; for example, if the first
        // encode gave "abc", the second encode is applied to "cba".
        char[] arr = AppUtils.encode(pwd).toCharArray();
        int len = arr.length;
        String rpwd = "";
        while (--len >= 0) {
            rpwd += arr[len];
        }
        return AppUtils.encode(rpwd);
    }

    private void saveUser(UserBean user) {
        // Stamps the current epoch milliseconds as the login time before saving.
        user.setLoginTime(System.currentTimeMillis());
        userStore.save(user, new DataCallback<UserBean>() {
            @Override
            public void onFinish() {
                // Both outcomes of the save close the screen through onBackPressed, so a storage
                // error still returns loggedIn true.
                onBackPressed();
            }

            @Override
            public void onError(Throwable throwable) {
                onBackPressed();
            }
        });
    }
}
