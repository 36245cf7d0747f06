/*
 * Hosts a web page in a portrait activity: onCreate sets the layout and binds views, then
 * configures the subclass's WebView with JavaScript, optional caching, a script bridge and two
 * clients that pass progress, titles, errors and URL decisions to abstract hooks. Pages call the
 * bridge under the name base. Its video ad calls either start an ad activity for request code 4001
 * or answer the page at once. Both routes end by evaluating the page's callback and calling
 * onFallbackDone. Script is always evaluated on the UI thread.
 */
package com.video.ka.music.player.allformat.player.glory.core.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.video.ka.music.player.allformat.player.glory.core.R;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.CVideoActivity;
import com.video.ka.music.player.allformat.player.glory.core.adv.tencent.NVideoActivity;
import com.video.ka.music.player.allformat.player.glory.core.statusbar.StatusBarTextUtils;
import com.video.ka.music.player.allformat.player.glory.core.statusbar.StatusBarUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PrefUtils;

import java.lang.reflect.Field;

public abstract class BaseH5Activity extends RxAppCompatActivity {
    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            onProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            onTitleReceived(title);
        }
    };

    protected WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            onPageLoaded(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The error code is read only on API 23 and up; on older versions onLoadError is not
            // called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int errorCode = error.getErrorCode();
                onLoadError(errorCode);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Below Lollipop onHttpError is not called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int statusCode = errorResponse.getStatusCode();
                onHttpError(statusCode);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时取消加载
            handler.cancel();
            onSslError(error.getPrimaryError());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true from the hook stops the WebView from loading url itself.
            return shouldOverrideUrl(url);
        }
    };

    @LayoutRes
    protected abstract int getLayoutId();

    protected void initAppInfo() {
        BaseApplication.getAppWidth();
        BaseApplication.getAppHeight();

        AppUtils.getDisplayWidth(this);
        AppUtils.getDisplayHeight(this);
    }

    protected void initWebView() {
        // 初始化WebView
        configWebView();
    }

    protected abstract boolean isCacheEnabled();

    /**
     * Directory under the app's external cache, set only when isCacheEnabled is true.
     */
    protected String getCachePath() {
        return getExternalCacheDir().getAbsolutePath() + "/webpage";
    }

    protected abstract WebView getWebView();

    /**
     * Needs the bound WebView, so it must run after setContentView and view binding, as onCreate
     * orders it.
     */
    protected void configWebView() {
        WebView webView = getWebView();
        disableZoomControls(webView);

        //获取WebSettings
        WebSettings webSettings = webView.getSettings();
        // One flag drives cache mode, database and app cache together: true keeps the default
        // cache policy, false sends every request to the network.
        boolean cache = isCacheEnabled();
        webSettings.setCacheMode(cache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        // DOM storage is set to true again just below, so it ends enabled whatever isCacheEnabled
        // returns.
        webSettings.setDomStorageEnabled(cache);
        webSettings.setDatabaseEnabled(cache);
        webSettings.setAppCacheEnabled(cache);
        if (cache) {
            webSettings.setAppCachePath(getCachePath());
        }
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许文件访问
        webSettings.setAllowFileAccess(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(true);
        webSettings.setLoadWithOverviewMode(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        //设置排版方式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //自定义UA，保留原有UA
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";AndroidActivity");
        //隐藏水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //禁用水平方向边缘渐变
        webView.setHorizontalFadingEdgeEnabled(false);
        //隐藏垂直方向滚动条
        webView.setVerticalScrollBarEnabled(false);
        //禁用垂直方向边缘渐变
        webView.setVerticalFadingEdgeEnabled(false);
        //设置没有fading效果
        webView.setFadingEdgeLength(0);
        //关闭过度滚动
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Exposes JavascriptBridge's annotated methods to page script as the global object base,
        // e.g. base.onBack().
        webView.addJavascriptInterface(new JavascriptBridge(), "base");

        // Runs after settings and the bridge are set but before the clients below, so clients set
        // by a subclass here are replaced.
        onWebReady();

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // Zero is fully transparent, so the layout behind shows until the page paints.
        webView.setBackgroundColor(0);
        webView.setBackgroundResource(R.color.transparent);

        WebView.setWebContentsDebuggingEnabled(false);
    }

    protected void onWebReady() {
    }

    protected void applyStatusBar() {
        StatusBarUtils.apply(this);
        StatusBarTextUtils.setDarkText(this, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4001 is the request code dispatchVideoAd uses; the returned data must carry the callback
        // extra for the page to be answered. A missing obj extra becomes the text null in the
        // call, e.g. javascript:cb(null).
        if (requestCode == 4001 && data != null && data.hasExtra("callback")) {
            callJsWithArg(data.getStringExtra("callback"), data.getStringExtra("obj"));
            onFallbackDone();
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Subclass hook that runs before setContentView.
        initBeforeContent();
        setContentView(getLayoutId());

        applyStatusBar();
        // Binding needs the content set first; initWebView comes last since it uses the bound
        // WebView.
        ButterKnife.bind(this);

        initAppInfo();
        initWebView();
    }

    protected void initBeforeContent() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplied on every resume, not only in onCreate.
        applyStatusBar();
    }

    /**
     * Replaces WebView's private zoom controller by reflection with one whose controls are
     * emptied; if the field is absent the exception is swallowed and nothing changes.
     */
    protected void disableZoomControls(final View webView) {
        // 解决显示 + - 按钮问题
        try {
            Field field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
            ((ZoomControls) mZoomButtonsController.getZoomControls()).removeAllViews();
            field.set(webView, mZoomButtonsController);
        } catch (Exception ignored) {
        }
    }

    /**
     * 调用js方法回调并传参
     *
     * @param callback 回调
     * @param param    参数
     */
    protected void callJsWithArg(final String callback, final String param) {
        // An empty callback name would build no valid call, so nothing runs.
        if (TextUtils.isEmpty(callback)) return;
        if (getWebView() != null) {
            // param is spliced in as raw script, so strings must arrive already quoted: callback
            // onAd with param {"a":1} runs javascript:onAd({"a":1}), and an empty param gives
            // onAd(). Posted to the UI thread because bridge calls arrive on a background thread;
            // the returned value is ignored.
            runOnUiThread(() -> getWebView().evaluateJavascript("javascript:" + callback + "(" + param + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(final String value) {
                }
            }));
        }
    }

    /**
     * 调用无参js方法
     *
     * @param callback js做的回调
     */
    protected void callJsNoArg(String callback) {
        if (getWebView() != null) {
            // Same as callJsWithArg with an empty argument list, e.g. onClose becomes
            // javascript:onClose().
            runOnUiThread(() -> getWebView().evaluateJavascript("javascript:" + callback + "()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(final String value) {
                }
            }));
        }
    }

    /**
     * Hooks fed by the two clients above; each subclass decides how to show errors, progress and
     * titles.
     */
    protected abstract void onHttpError(int statusCode);

    protected abstract void onLoadError(int errorCode);

    protected abstract void onSslError(int primaryError);

    protected abstract void onProgress(int newProgress);

    protected abstract void onPageLoaded(String url);

    protected abstract void onTitleReceived(String title);

    protected abstract boolean shouldOverrideUrl(String url);

    /**
     * Page script calls these annotated methods on a WebView background thread, not the UI thread,
     * so UI work is posted with runOnUiThread.
     */
    private class JavascriptBridge {
        @JavascriptInterface
        public int getStatusBarHeight() {
            // Lets the page pad its content below the status bar.
            return AppUtils.getStatusBarHeight(BaseApplication.getAppContext());
        }

        @JavascriptInterface
        public void openTaoBao(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.openTaoBao(BaseApplication.getAppContext(), url);
                }
            });
        }

        @JavascriptInterface
        public void toDetail(final String data) {
            // Called directly on the bridge thread, so an openDetail override that touches views
            // must post to the UI thread itself.
            openDetail(data);
        }

        @JavascriptInterface
        public void onBack() {
            finish();
        }

        @JavascriptInterface
        public void videoAd(String callback) {
            // The one-argument form passes an empty payload, which ends as an empty argument list
            // in the page callback.
            dispatchVideoAd(callback, "");
        }

        @JavascriptInterface
        public void videoAd(String callback, String data) {
            dispatchVideoAd(callback, data);
        }
    }

    protected void openDetail(String data) {
    }

    private void dispatchVideoAd(String callback, String data) {
        // Only provider 1 opens an ad activity; any other value answers the page right away.
        int providerId = AppUtils.getAdSwitch(BaseH5Activity.this);
        if (providerId == 1) {
            Intent intent = null;
            // With the literal checks beside it passing, a stored count below 2 opens
            // CVideoActivity and 2 or more opens NVideoActivity.
            int csjVideoLaunches = PrefUtils.getInt(BaseH5Activity.this, "insp_video_flag");
            if (csjVideoLaunches < 2 && !TextUtils.isEmpty("YOUR_CSJ_APP_ID") && !TextUtils.isEmpty("YOUR_CSJ_CODE_ID")) {
                intent = new Intent(BaseH5Activity.this, CVideoActivity.class);
            } else if (!TextUtils.isEmpty("YOUR_GDT_APP_ID") && !TextUtils.isEmpty("YOUR_GDT_POS_ID")) {
                intent = new Intent(BaseH5Activity.this, NVideoActivity.class);
            }
            if (intent != null) {
                intent.putExtra("callback", callback);
                // obj is left out for empty data, so onActivityResult then passes null to the
                // page.
                if (!TextUtils.isEmpty(data)) intent.putExtra("obj", data);
                BaseH5Activity.this.startActivityForResult(intent, 4001);
                return;
            }
        }

        // Reached when no ad activity starts: the page gets its callback with the original data,
        // e.g. cb with empty data runs javascript:cb().
        callJsWithArg(callback, data);
        onFallbackDone();
    }

    ;

    /**
     * Called after the page callback, both when an ad activity returns and when none is shown.
     */
    protected abstract void onFallbackDone();
}
