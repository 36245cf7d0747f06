/*
 * Hosts a WebView inside a lifecycle-aware fragment and connects it to the native app in both
 * directions. onCreateView inflates the subclass layout, binds views and reads screen size, and
 * only then configures the WebView returned by getWebView, so that view must already be bound when
 * setupWebView runs. Page events from the two client objects go to abstract hooks that the
 * subclass implements. A JavaScript object registered as "base" lets page scripts open native
 * screens or ask for a rewarded video. The reward flow ends by evaluating a named JavaScript
 * callback, either at once or when the ad activity returns with request code 4001.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.CVideoActivity;
import com.video.ka.music.player.allformat.player.glory.core.adv.tencent.NVideoActivity;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.util.PrefUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

import java.lang.reflect.Field;

/**
 * H5的Fragment
 */
public abstract class BaseH5Fragment extends RxFragment {
    private View rootView;
    public Unbinder unbinder;
    /**
     * Filled by initScreenMetrics each time onCreateView runs, from AppUtils.
     */
    public int screenWidth, screenHeight;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initWebView so that a subclass's getWebView can return a bound
        // field.
        unbinder = ButterKnife.bind(BaseH5Fragment.this, rootView);

        initScreenMetrics();
        initWebView();
        return rootView;
    }

    protected void initScreenMetrics() {
        // The instance returned here is discarded; only the static display info call that follows
        // uses it.
        BaseApplication.getInstance();
        BaseApplication.initDisplayInfo();

        screenWidth = AppUtils.getScreenWidth(getContext());
        screenHeight = AppUtils.getScreenHeight(getContext());
    }

    /**
     * A subclass can override this to replace or wrap the whole WebView setup that onCreateView
     * triggers.
     */
    protected void initWebView() {
        setupWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreateView never ran, for example when the fragment is
        // destroyed before its view exists.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeExtra();
    }

    /**
     * Empty hook called after every onResume, so subclasses can add work without overriding
     * onResume.
     */
    protected void onResumeExtra() {
    }

    protected void setupWebView() {
        // getWebView must not return null here, because its settings are read without a check.
        WebView webView = getWebView();

        //去掉WebView系统缩放控件
        removeZoomControls(webView);

        WebSettings settings = webView.getSettings();

        // One flag drives cache mode, database and app cache together: true uses LOAD_DEFAULT with
        // an app cache under getWebCachePath, and false forces LOAD_NO_CACHE and turns both stores
        // off.
        boolean cacheEnabled = isCacheEnabled();
        settings.setCacheMode(cacheEnabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(cacheEnabled);
        settings.setAppCacheEnabled(cacheEnabled);
        if (cacheEnabled)
            settings.setAppCachePath(getWebCachePath());

        // DOM storage and JavaScript are on whatever the cache flag is; page scripts need
        // JavaScript to reach the "base" bridge.
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setSavePassword(true);
        settings.setLoadWithOverviewMode(true);

        //设置是否支持webView双击缩放
        settings.setSupportZoom(false);

        //设置是否显示缩放控制
        settings.setBuiltInZoomControls(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUserAgentString(settings.getUserAgentString() + ";AndroidFragment");

        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setFadingEdgeLength(0);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // Scripts call the inner JsBridge methods as base.methodName(...); only methods marked
        // @JavascriptInterface are exposed.
        webView.addJavascriptInterface(new JsBridge(), "base");

        // Runs after the defaults above and before the clients are set, so it can change settings,
        // but any clients it sets are replaced by the next two lines.
        setupExtraConfig();

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setBackgroundColor(0);
        webView.setBackgroundResource(com.video.ka.music.player.allformat.player.glory.core.R.color.transparent);

        // 关闭WebView远程调试
        WebView.setWebContentsDebuggingEnabled(false);
    }

    /**
     * Chooses the caching branch in setupWebView.
     */
    protected abstract boolean isCacheEnabled();

    protected String getWebCachePath() {
        // Resolves to a "webpage" folder in the activity's external cache dir; setupWebView calls
        // it only when caching is on.
        return getActivity().getExternalCacheDir().getAbsolutePath() + "/webpage";
    }

    /**
     * 去掉WebView系统缩放控件
     *
     * @param webView WebView
     */
    protected void removeZoomControls(View webView) {
        try {
            // Any exception in this reflection, such as the private field not existing, is caught
            // and ignored, so setup goes on.
            Field field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            // A new controller whose zoom controls hold no child views replaces the WebView's own,
            // so built-in zoom shows no buttons.
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
            ((ZoomControls) mZoomButtonsController.getZoomControls()).removeAllViews();
            field.set(webView, mZoomButtonsController);
        } catch (Exception e) {
            // 反射失败时忽略
        }
    }

    /**
     * 添加额外的配置
     */
    protected void setupExtraConfig() {

    }

    protected abstract @LayoutRes
    int getLayoutId();

    /**
     * Called again from the page-finished callback and the JS helpers, so it should return the
     * same view each time.
     */
    protected abstract WebView getWebView();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4001 is the request code launchVideoAd uses. resultCode is not checked; the result is
        // handled only when the returned intent has a "callback" extra, and "obj" (null if absent)
        // becomes the JS argument.
        if (requestCode == 4001
                && data != null && data.hasExtra("callback")) {
            callJsWithArg(data.getStringExtra("callback"), data.getStringExtra("obj"));
            onVideoAdClosed();
        }
    }

    /**
     * Forwards loading progress and page title to the subclass hooks after the default handling.
     */
    protected WebChromeClient webChromeClient = new WebChromeClient() {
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
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Fetches the view through getWebView rather than using the view argument, then puts
            // it on a hardware layer after each finished page.
            WebView webView = getWebView();
            if (webView != null) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            onPageLoaded(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // The code is forwarded only on API 23 and up; on older devices onLoadError is never
            // called from here.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                onLoadError(error.getErrorCode());
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            // Only on API 21 and up is the HTTP status passed to onHttpError.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                onHttpError(errorResponse.getStatusCode());
            }
        }

        /**
         * ssl 证书错误处理
         *
         * @param view    WebView
         * @param handler SslErrorHandler
         * @param error   SslError
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of the resource whose certificate failed; the primary
            // SslError code is then passed to the subclass.
            handler.cancel();

            onSslErrorCode(error.getPrimaryError());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Older WebViews call this String overload and API 21+ calls the request overload, so
            // a subclass must implement both; returning true keeps the WebView from loading the
            // URL.
            return shouldOverrideUrl(url);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUri(request.getUrl());
        }
    };

    protected abstract boolean shouldOverrideUri(Uri url);

    protected abstract boolean shouldOverrideUrl(String url);

    protected abstract void onLoadError(int errorCode);

    protected abstract void onHttpError(int errorCode);

    protected abstract void onSslErrorCode(int errorCode);

    protected abstract void onTitleReceived(String title);

    protected abstract void onProgress(int progress);

    protected abstract void onPageLoaded(String url);

    /**
     * 激励广告关闭回调
     */
    protected abstract void onVideoAdClosed();

    /**
     * Bridge methods run on a WebView background thread, so some post their work through
     * runOnUiThread, while others call startActivity directly.
     */
    private class JsBridge {
        @JavascriptInterface
        public int getStatusBarHeight() {
            return AppUtils.getStatusBarHeight(getContext());
        }

        @JavascriptInterface
        public int getVcode() {
            return AppUtils.getVersionCode();
        }

        @JavascriptInterface
        public void detail(String sid, int fcode, int shopType) {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("sid", sid);
            intent.putExtra("fcode", fcode);
            intent.putExtra("shop_type", shopType);
            startActivity(intent);
        }

        @JavascriptInterface
        public void detail(String sid, int shopType) {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("sid", sid);
            intent.putExtra("shop_type", shopType);
            startActivity(intent);
        }

        @JavascriptInterface
        public void open(final String link, final String title, final int style) {
            // An empty link does nothing; style 0 opens a titled page, and any other style opens
            // full screen without passing the title.
            if (!AppUtils.isEmpty(link)) {
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("link", link);
                if (style == 0) {
                    intent.putExtra("title", title);
                } else {
                    intent.putExtra("fullScreen", true);
                }
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openTaoBao(final String uri) {
            getActivity().runOnUiThread(() -> AppUtils.openTaoBao(getContext(), uri));
        }

        @JavascriptInterface
        public void openCategoryItem(int materialId, String materialName) {
            Intent intent = new Intent(getActivity(), SearchResultActivity.class);
            intent.putExtra("materialId", materialId);
            intent.putExtra("materialName", materialName);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openCategoryItem(int materialId, String materialName, int platformType) {
            Intent intent = new Intent(getActivity(), SearchResultActivity.class);
            intent.putExtra("materialId", materialId);
            intent.putExtra("materialName", materialName);
            intent.putExtra("platformType", platformType);
            startActivity(intent);
        }

        @JavascriptInterface
        public void search(final String keyword, int platformType) {
            getActivity().runOnUiThread(() -> {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("keyword", keyword);
                intent.putExtra("platformType", platformType);
                getActivity().startActivity(intent);
            });
        }

        /**
         * 激励广告
         *
         * @param callbackName 回调名字（激励广告完成播放后调用h5中的方法）
         */
        @JavascriptInterface
        public void videoAd(String callbackName) {
            // Passes an empty obj, which launchVideoAd leaves out of the ad intent, so the
            // callback is later called with null.
            launchVideoAd(callbackName, "");
        }

        /**
         * 激励广告
         *
         * @param callbackName 回调名字（激励广告完成播放后调用h5中的方法）
         * @param obj          参数（不需要的传空字符串）
         */
        @JavascriptInterface
        public void videoAd(String obj, String callbackName) {
            // Pages pass obj first and the callback name second, the reverse of launchVideoAd's
            // order.
            launchVideoAd(callbackName, obj);
        }

    }

    /**
     * When the ad switch is 1 and an ad activity is chosen, it starts for result and the callback
     * waits for onActivityResult. Otherwise the JS callback runs at once and onVideoAdClosed
     * fires, so the page gets its callback in every case.
     */
    private void launchVideoAd(String callback, String obj) {
        int adSwitch = AppUtils.getAdSwitch(getContext());

        if (adSwitch == 1) {
            // 根据激励视频标记选择广告平台
            int insFlag = PrefUtils.getInt(getActivity(), "insp_video_flag");
            // With limit 2, a stored flag of 0 or 1 picks CVideoActivity, and 2 or more falls to
            // NVideoActivity.
            int limit = 2;
            Intent intent = null;
            if (insFlag < limit
                    && !TextUtils.isEmpty("YOUR_CSJ_APP_ID") && !TextUtils.isEmpty("YOUR_CSJ_REWARD_CODE_ID")) {
                intent = new Intent(getActivity(), CVideoActivity.class);
            } else if (!TextUtils.isEmpty("YOUR_GDT_APP_ID") && !TextUtils.isEmpty("YOUR_GDT_REWARD_POS_ID")) {
                intent = new Intent(getActivity(), NVideoActivity.class);
            }

            if (intent != null) {
                intent.putExtra("callback", callback);
                if (!TextUtils.isEmpty(obj)) {
                    intent.putExtra("obj", obj);
                }
                startActivityForResult(intent, 4001);
                // Returning here skips the immediate callback below; onActivityResult delivers it
                // instead.
                return;
            }
        }

        // 调用h5回调
        callJsWithArg(callback, obj);

        onVideoAdClosed();
    }

    /***
     * js回调h5
     * @param jsMethod js回调函数名，参数
     */
    protected void callJsWithArg(String jsMethod, String arg) {
        // arg is added as raw script text, so string values must carry their own quotes: ("done",
        // "1") evaluates javascript:done(1), and a null arg gives done(null).
        if (TextUtils.isEmpty(jsMethod)) return;

        if (getWebView() != null) {
            // evaluateJavascript has to run on the UI thread, and this can be called from the
            // bridge's background thread.
            getActivity().runOnUiThread(() -> {
                getWebView().evaluateJavascript("javascript:" + jsMethod
                                + "("
                                + arg
                                + ")"
                        , value -> {
                            //此处为 js 返回的结果
                        });
            });
        }

    }

    /**
     * js回调h5
     *
     * @param jsMethod js回调函数名
     */
    protected void callJs(String jsMethod) {
        // Like callJsWithArg with no argument, but an empty name is not rejected.
        if (getWebView() != null) {
            getActivity().runOnUiThread(() -> {
                getWebView().evaluateJavascript("javascript:" + jsMethod + "()",
                        value -> {
                            //此处为 js 返回的结果
                        });
            });
        }
    }


}
