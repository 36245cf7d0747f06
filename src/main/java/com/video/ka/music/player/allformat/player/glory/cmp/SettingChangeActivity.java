/*
 * Reads the change type and the session extras in initData; initViews then sets the title, hint
 * and input mode from that type, so initData has to run first. A submit click checks the field and
 * calls UserApi with the session. Only the success callback sets a result and closes the screen. A
 * failure leaves the screen open with a toast, so the user can edit and submit again.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

/**
 * Changes the password (type 0) or the WeChat id (type 1) of the session given by the extras pid
 * and utoken. A success goes back to SettingActivity as result 999 with state, type and wechat.
 */
public class SettingChangeActivity extends BaseActivity implements View.OnClickListener {

    private EditText editText;
    /**
     * 0 selects the password flow, and any other value selects the WeChat flow; every branch below
     * only tests for 0.
     */
    private int type;
    private String pid, utoken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_change;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing "type" extra defaults to 0, so the screen falls back to the password flow.
        type = getIntent().getIntExtra("type", 0);
        pid = getIntent().getStringExtra("pid");
        utoken = getIntent().getStringExtra("utoken");
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.setting_change_back).setOnClickListener(this);
        findViewById(R.id.setting_change_sub).setOnClickListener(this);
        ((TextView) findViewById(R.id.setting_change_title)).setText(type == 0 ? R.string.setting_change_psw : R.string.setting_change_wechat);
        editText = findViewById(R.id.setting_change_edit);
        // The hint text also serves as the toast for an empty submit, so a hint change alters that
        // message too.
        editText.setHint(type == 0 ? "请输入新密码" : "请输入新微信号");
        // Only the password flow masks its input; the WeChat flow keeps the layout's default input
        // type.
        if (type == 0)
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void submit() {
        final String value = editText.getText().toString();
        // An empty field sends no request; the user sees the hint again as a toast.
        if (TextUtils.isEmpty(value)) {
            AppUtils.showToast(editText.getHint().toString());
            return;
        }
        // One callback serves both requests, so success always reports the current type with the
        // typed value back to the caller.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onData(String data) {
                Intent intent = new Intent();
                intent.putExtra("state", true);
                intent.putExtra("type", type);
                intent.putExtra("wechat", value);
                // The caller has to check for 999, not RESULT_OK, to see the change.
                setResult(999, intent);
                finish();
            }

            @Override
            public void onFailure(int code, Exception e) {
                AppUtils.showToast("修改失败:code=" + code);
            }
        };
        if (type == 0) {
            // The same transform as at login: encode, reverse, encode.
            String encoded = AppUtils.encode(new StringBuilder(AppUtils.encode(value)).reverse().toString());
            // The server receives the transformed string, never the plain text typed into the
            // field.
            UserApi.changePassword(pid, utoken, encoded, callback);
        } else {
            UserApi.changeWechat(pid, utoken, value, callback);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_change_back) {
            finish();
        } else if (v.getId() == R.id.setting_change_sub) {
            submit();
        }
    }
}
