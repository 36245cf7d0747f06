/*
 * Web page screen that loads the URL from UrlConfig.getMiaoshaUrl into the bound WebView after the
 * base setup. It turns off caching, lets every URL load in the view, ignores page, progress and
 * error callbacks, and opens DetailActivity with a sid when the base class asks for a detail page.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.content.Intent;
import android.webkit.WebView;

import com.video.ka.music.player.allformat.player.glory.cmp.DetailActivity;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseH5Activity;
import com.video.ka.music.player.allformat.player.glory.core.util.UrlConfig;

public class MiaoshaActivity extends BaseH5Activity {

    WebView webview;

    @Override
    protected void onPageLoaded(String url) {

    }

    @Override
    protected void onFallbackDone() {

    }

    @Override
    protected void onProgress(int progress) {

    }

    @Override
    protected void onTitleReceived(String title) {

    }

    @Override
    protected boolean shouldOverrideUrl(String url) {
        // Returning false never intercepts a URL here.
        return false;
    }

    @Override
    protected void onHttpError(int statusCode) {

    }

    @Override
    protected void onSslError(int errorType) {

    }

    @Override
    protected void onLoadError(int errorType) {

    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_miaosha;
    }

    @Override
    protected WebView getWebView() {
        return webview;
    }

    @Override
    protected void openDetail(String sid) {
        // The sid is passed unchanged in the "sid" extra, after the base handling runs.
        super.openDetail(sid);
        Intent intent=new Intent(this,DetailActivity.class);
        intent.putExtra("sid",sid);
        startActivity(intent);
    }

    @Override
    protected void configWebView() {
        super.configWebView();
        // Loading waits until the base configuration has finished.
        webview.loadUrl(UrlConfig.getMiaoshaUrl());
    }


}
