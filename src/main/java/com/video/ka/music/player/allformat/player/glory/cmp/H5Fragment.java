/*
 * Web page shown as a tab page. It loads url and puts title into its title view, both fixed when
 * the fragment is constructed, either directly or from a BottomButtonBean's page URL and name.
 * BaseH5Fragment runs the web view and calls back here for progress, page title and errors. Apart
 * from progress, these callbacks are empty, so the page's own title and load errors change nothing
 * on screen.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.bean.BottomButtonBean;

/**
 * 底部标签中的网页：加载 url，标题栏显示 title（来自底部按钮的配置，或商城地址）
 */
public class H5Fragment extends BaseH5Fragment {
    TextView titleView;
    ProgressBar progressBar;
    WebView webView;

    /**
     * Protected, so subclasses can set or read the address before initWebView loads it.
     */
    protected String url;
    private String title;

    /**
     * Leaves url and title null.
     */
    public H5Fragment() {
    }

    public H5Fragment(BottomButtonBean button) {
        // Uses the button's page URL as the address and its name as the title.
        this(button.getPageUrl(), button.getName());
    }

    public H5Fragment(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_h5;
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
        // The title comes from the constructor, not from the page, because onTitleReceived does
        // nothing.
        titleView.setText(title);
        webView.loadUrl(url);
    }

    /**
     * 返回：网页能后退时后退，否则关闭页面
     */
    public void goBack() {
        // When the page has no history, the whole host activity finishes, not just this fragment.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    protected void onProgress(int progress) {
        progressBar.setProgress(progress);
        // Same rule as the activity: visible below 100, hidden at 100 or more.
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onTitleReceived(String title) {
    }

    @Override
    protected void onPageLoaded(String url) {
    }

    @Override
    protected boolean shouldOverrideUri(Uri url) {
        return false;
    }

    @Override
    protected boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    protected void onLoadError(int errorCode) {
    }

    @Override
    protected void onHttpError(int errorCode) {
    }

    @Override
    protected void onSslErrorCode(int errorCode) {
    }

    @Override
    protected void onVideoAdClosed() {
    }
}
