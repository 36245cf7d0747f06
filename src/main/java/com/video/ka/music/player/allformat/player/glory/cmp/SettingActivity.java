/*
 * Shows the account settings screen: rows for changing the password and the wechat id, a login or
 * logout button, and a button that cancels the account. The current user comes from Presenter in
 * initData; isLoggedIn requires that user to exist with a non-empty pid and utoken, and gates each
 * action. Both row clicks start SettingChangeActivity with the user's credentials and read its
 * reply in onActivityResult. Each exit sets result code 900, with extras telling the caller
 * whether state changed, the user logged out, or login should open.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.ResultBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.Presenter;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.dialog.LogoffDialog;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.view.dialog.ConfirmDialogListener;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {

    ImageView mBack;
    RelativeLayout pswLayout;
    TextView pswText;
    ImageView pswArrow;
    RelativeLayout wechatLayout;
    TextView wechatTexta;
    TextView wechatTextb;
    ImageView wechatArrow;
    TextView loginBtn;
    TextView logoffBtn;
    private UserBean currentUser;
    private Presenter userRepository;
    /**
     * Set from SettingChangeActivity's reply and returned as the state extra on system back.
     */
    private boolean stateChanged = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Needs a user with both a non-empty pid and a non-empty utoken; a stored user missing either
     * counts as logged out.
     */
    private boolean isLoggedIn() {
        if(currentUser == null)
            return false;
        if(TextUtils.isEmpty(currentUser.getPid()))
            return false;
        if(TextUtils.isEmpty(currentUser.getUtoken()))
            return false;
        return true;
    }

    /**
     * Asks the server to cancel the account with the user's phone, pid and utoken; the local
     * logout runs on both a reply and an error, so the screen always closes.
     */
    private void logoff() {
        UserApi.logoff(currentUser.getPhone(), currentUser.getPid(),
                currentUser.getUtoken(), new ResultCallback() {
                    @Override
                    public void onResult(String response) {
                        super.onResult(response);
                        try {
                            // A toast shows only for code 1; other codes and unparsable bodies
                            // still fall through to finishLogout.
                            ResultBean bean = JSON.parseObject(response, ResultBean.class);
                            if(bean != null) {
                                if(bean.getCode() == 1) {
                                    AppUtils.showToast("注销成功");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finishLogout();
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        finishLogout();
                    }
                });
    }

    /**
     * Drops the stored user, resets the button label and sets result 900 with reqcode 3003 and
     * logout true. Any exception is printed and finish still runs.
     */
    private void finishLogout() {
        try {
            if(userRepository != null)
                userRepository.removeUser(currentUser.getPid());
            currentUser = null;
            loginBtn.setText(getString(R.string.setting_btn_logina));
            Intent intent = new Intent();
            intent.putExtra("reqcode", 3003);
            intent.putExtra("logout", true);
            setResult(900, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Asks for confirmation before cancelling the account; closing the dialog only dismisses it,
     * and cancel does nothing.
     */
    private void confirmLogoff() {
        LogoffDialog dialog = new LogoffDialog(this);
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the network call starts. Without a session
                // there is nothing to log off, so the caller is told to open login instead.
                if(isLoggedIn())
                    logoff();
                else
                    returnToLogin();
            }
            @Override
            public void onClose() {
                dialog.dismiss();
            }
            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Ends the screen with result 900 and the login extra so the caller opens login; no reqcode is
     * sent.
     */
    private void returnToLogin() {
        Intent intent = new Intent();
        intent.putExtra("state", false);
        intent.putExtra("login", true);
        setResult(900, intent);
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        // Holds the stored user and is released in onDestroy.
        userRepository = new Presenter();
        currentUser = userRepository.getUser();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // For example, unitSize 120 gives a 15 px margin and padding and a 72 px back button.
        int padding = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams back_params = new RelativeLayout.LayoutParams(backSize, backSize);
        back_params.addRule(RelativeLayout.CENTER_VERTICAL);
        back_params.setMargins(padding, padding,padding, padding);
        mBack.setLayoutParams(back_params);
        mBack.setPadding(padding,padding,padding,padding);

        // 0.4 × unitSize, e.g. 48 for 120. It sizes both the arrows and the row icons.
        int iconSize =  (int)(unitSize * 0.4);
        RelativeLayout.LayoutParams arrow_params = new RelativeLayout.LayoutParams(iconSize, iconSize);
        arrow_params.addRule(RelativeLayout.CENTER_VERTICAL);
        arrow_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Right margin of half a unit, e.g. 60 for 120; the same params object is shared by both
        // arrows.
        arrow_params.setMargins(0,0,unitSize / 2, 0);

        pswText.setText("修改密码");
        // Each row label is one unit tall with a left margin of half a unit.
        RelativeLayout.LayoutParams text_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, unitSize);
        text_params.setMargins(unitSize/2,0,0,0);
        pswText.setLayoutParams(text_params);
        Drawable pswIcon = getResources().getDrawable(R.mipmap.ic_set_psw);
        pswIcon.setBounds(0,0, iconSize, iconSize);
        pswText.setCompoundDrawables(pswIcon, null, null, null);
        pswText.setCompoundDrawablePadding (20);
        pswArrow.setLayoutParams(arrow_params);

        wechatTexta.setText("修改微信号");
        LinearLayout.LayoutParams text_paramsa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, unitSize);
        text_paramsa.setMargins(unitSize/2,0,20,0);
        wechatTexta.setLayoutParams(text_paramsa);
        Drawable wechatIcon = getResources().getDrawable(R.mipmap.ic_set_wechat);
        wechatIcon.setBounds(0,0, iconSize, iconSize);
        wechatTexta.setCompoundDrawables(wechatIcon, null, null, null);
        wechatTexta.setCompoundDrawablePadding (20);

        if(currentUser != null) {
            // The second text shows the saved id only when the user has one; otherwise it keeps
            // the text from the layout.
            if(!TextUtils.isEmpty(currentUser.getWechat()))
                wechatTextb.setText(getString(R.string.setting_wechat_my, currentUser.getWechat()));
        }
        wechatArrow.setLayoutParams(arrow_params);

        // The label follows the session: one string when logged in, the other when not.
        if(isLoggedIn()){
            loginBtn.setText(getString(R.string.setting_btn_loginb));
        }
        else {
            loginBtn.setText(getString(R.string.setting_btn_logina));
        }

        // Both buttons are 80% of the screen wide and one unit tall, e.g. 864 by 120 on a 1080 px
        // screen, and share these params.
        LinearLayout.LayoutParams btn_params = new LinearLayout.LayoutParams((int)(screenWidth * 0.8), unitSize);
        btn_params.setMargins(0, 0, 0, unitSize / 4);
        btn_params.gravity = Gravity.CENTER_HORIZONTAL;
        loginBtn.setLayoutParams(btn_params);
        GradientDrawable btn_drawable = new GradientDrawable();
        btn_drawable.setCornerRadius(20);
        btn_drawable.setColor(getResources().getColor(R.color.red));
        btn_drawable.setAlpha(200);
        loginBtn.setBackground(btn_drawable);

        logoffBtn.setLayoutParams(btn_params);
        GradientDrawable btn_drawablea = new GradientDrawable();
        btn_drawablea.setCornerRadius(20);
        btn_drawablea.setColor(getResources().getColor(R.color.white));
        btn_drawablea.setStroke(2, getResources().getColor(R.color.lightgray));
        logoffBtn.setBackground(btn_drawablea);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 carries changes; any other result is ignored. The request code is
        // not checked, so replies to 3004 and 3005 are read the same way.
        if(resultCode != 999)
            return;
        stateChanged = data.getBooleanExtra("state", false);
        if(!stateChanged)
            return;
        // Type 1 is the wechat change and carries the new id to display; any other type only gets
        // the toast.
        int type = data.getIntExtra("type", -1);
        if(type == 1) {
            String wechat = data.getStringExtra("wechat");
            wechatTextb.setText(getString(R.string.setting_wechat_my, wechat));
        }
        AppUtils.showToast("修改成功");
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("reqcode", 3003);
        intent.putExtra("state", stateChanged);
        setResult(900, intent);
        finish();
    }

    public void onClick(View v) {
        // The back icon finishes without setting a result.
        if(v.getId() == R.id.setting_back) {
            finish();
        }
        else if(v.getId() == R.id.setting_psw_layout) {
            if(isLoggedIn()) {
                Intent intent = new Intent(this, SettingChangeActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("pid", currentUser.getPid());
                intent.putExtra("utoken", currentUser.getUtoken());
                startActivityForResult(intent, 3004);
            }
            else {
                AppUtils.showToast("登录已失效,请重新登录");
            }
        }
        else if(v.getId() == R.id.setting_wechat_layout) {
            if(isLoggedIn()) {
                Intent intent = new Intent(this, SettingChangeActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("pid", currentUser.getPid());
                intent.putExtra("utoken", currentUser.getUtoken());
                startActivityForResult(intent, 3005);
            }
            else {
                AppUtils.showToast("登录已失效,请重新登录");
            }
        }
        else if(v.getId() == R.id.setting_login_btn) {
            // With a session this logs out locally without calling the server; without one it
            // sends the caller to login.
            if(isLoggedIn())
                finishLogout();
            else
                returnToLogin();
        }
        else if(v.getId() == R.id.setting_logoff_btn) {
            confirmLogoff();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Presenter created in initData.
        if(userRepository != null)
            userRepository.release();
    }
}
