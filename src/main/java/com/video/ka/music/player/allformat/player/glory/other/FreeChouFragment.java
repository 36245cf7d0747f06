/*
 * Shows a web page in an H5Fragment and exposes a JavaScript object named active, which lets the
 * page ask whether a user is present and start LoginActivity. setupExtraConfig reads the stored
 * user and, if there is one, replaces the base url with one built from that user. When the login
 * screen returns a bean under request code 3001, onActivityResult parses it, rebuilds the url and
 * reloads the page. The shared user field is what isLogined reports.
 */
package com.video.ka.music.player.allformat.player.glory.other;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.video.ka.music.player.allformat.player.glory.cmp.H5Fragment;
import com.video.ka.music.player.allformat.player.glory.cmp.LoginActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.Presenter;
import com.video.ka.music.player.allformat.player.glory.core.util.UrlConfig;

/**
 * 免费抽标签页：与 FreeGetActivity 同一个网页，地址按登录的用户生成，网页通过 active 查询登录和去登录
 */
public class FreeChouFragment extends H5Fragment {
    private UserBean user;

    public FreeChouFragment() {
        super(UrlConfig.getFreeGetUrl(), "免费抽");
    }

    @Override
    protected void setupExtraConfig() {
        super.setupExtraConfig();
        user = new Presenter().getUser();
        if (user != null) {
            url = UrlConfig.buildFreeGetUrl(getContext(), user);
        }
        getWebView().addJavascriptInterface(new JsBridge(), "active");
    }

    public void handleBack() {
        goBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录页返回的用户（bean）重新生成地址并加载
        if (requestCode == 3001 && data != null && !TextUtils.isEmpty(data.getStringExtra("bean"))) {
            user = JSON.parseObject(data.getStringExtra("bean"), UserBean.class);
            url = UrlConfig.buildFreeGetUrl(getContext(), user);
            getWebView().loadUrl(url);
        }
    }

    private class JsBridge {
        @JavascriptInterface
        public int isLogined() {
            // Returns 1 once a user is known, from storage or from login, and 0 otherwise; WebView
            // calls these methods on a thread other than the UI thread.
            return user == null ? 0 : 1;
        }

        @JavascriptInterface
        public void login() {
            // The request code 3001 must match the check in onActivityResult, or the returned user
            // is ignored.
            startActivityForResult(new Intent(getContext(), LoginActivity.class), 3001);
        }
    }
}
