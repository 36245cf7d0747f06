/*
 * Web page opened through intent extras. "link" is loaded, "title" fills the title bar, and
 * "fullScreen" hides the bar. BaseH5Activity drives the callbacks below; this class only mirrors
 * load progress and the page title in the bar. Back presses step back through the web history
 * before closing. The bar and web view fields are set by H5Activity_ViewBinding and must be bound
 * before initWebView uses them.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.base.BaseH5Activity;

/**
 * 网页：加载 link，标题栏显示 title（没有时用网页标题）；fullScreen 为 true 时不显示标题栏
 */
public class H5Activity extends BaseH5Activity {
    /**
     * Package-private so H5Activity_ViewBinding can assign them.
     */
    RelativeLayout titleLayout;
    TextView titleView;
    ProgressBar progressBar;
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected WebView getWebView() {
        return webView;
    }

    @Override
    protected boolean isCacheEnabled() {
        return true;
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        Intent intent = getIntent();
        titleView.setText(intent.getStringExtra("title"));
        // Defaults to false when the extra is absent, so the bar stays visible.
        if (intent.getBooleanExtra("fullScreen", false)) {
            titleLayout.setVisibility(View.GONE);
        }
        webView.loadUrl(intent.getStringExtra("link"));
    }

    /**
     * Wired to the back view by the binding, so it behaves exactly like the system back key.
     */
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Steps back in the page history first; the activity closes only when there is nothing to
        // go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void openDetail(String data) {
        // The data string is passed through unchanged as the "data" extra.
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    @Override
    protected void onProgress(int newProgress) {
        progressBar.setProgress(newProgress);
        // At 40 the bar shows 40 percent; at 100 or more it is hidden.
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onTitleReceived(String title) {
        // A non-empty title extra wins. The page's own title is used only when the extra is
        // missing or empty.
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onPageLoaded(String url) {
    }

    @Override
    protected boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    protected void onHttpError(int statusCode) {
    }

    @Override
    protected void onLoadError(int errorCode) {
    }

    @Override
    protected void onSslError(int primaryError) {
    }

    @Override
    protected void onFallbackDone() {
    }
}
