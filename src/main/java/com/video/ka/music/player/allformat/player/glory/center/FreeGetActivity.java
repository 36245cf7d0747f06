/*
 * Hosts a web page in a pull-to-refresh WebView and lets the page drive login through a JavaScript
 * object named active. The start URL is built for the stored user when there is one. When the page
 * calls login, LoginActivity opens for request 3001, and its returned user JSON replaces the user,
 * rebuilds the URL and loads it. Refresh and fallback reload only while on the start URL, and
 * onProgress ends the spinner once per load.
 */
package com.video.ka.music.player.allformat.player.glory.center;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.video.ka.music.player.allformat.player.glory.R;
import com.video.ka.music.player.allformat.player.glory.cmp.LoginActivity;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseH5Activity;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.Presenter;
import com.video.ka.music.player.allformat.player.glory.core.util.UrlConfig;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

public class FreeGetActivity extends BaseH5Activity implements OnRefreshListener {

	SmartRefreshLayout mSmartRefresh;
	WebView mWebView;

	private Presenter userManager;
	private UserBean user;

	/**
	 * Static, so a URL built for one user outlives this activity. The next instance starts with it
	 * whenever no user is stored.
	 */
	private static String freeGetUrl = UrlConfig.getFreeGetUrl();

	/**
	 * Reset before each reload, so onProgress finishes the refresh spinner only once per page
	 * load.
	 */
	private boolean pageLoaded = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_free_get;
	}

	@Override
	protected WebView getWebView() {
		return mWebView;
	}

	@Override
	protected void initAppInfo() {
		super.initAppInfo();

		userManager = new Presenter();
		user = userManager.getUser();
		if (user != null) {
			freeGetUrl = UrlConfig.buildFreeGetUrl(this, user);
		}
	}

	@Override
	protected void initWebView() {
		super.initWebView();
		mSmartRefresh.setOnRefreshListener(this);

		mWebView.loadUrl(freeGetUrl);
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		if (mWebView != null) {
			pageLoaded = false;
			// On any other page nothing reloads, but the spinner still closes after the 2000 ms
			// delay below.
			if (freeGetUrl.equals(mWebView.getUrl())) {
				mWebView.reload();
			}
		}
		if (mSmartRefresh != null) {
			mSmartRefresh.finishRefresh(2000);
		}
	}

	@Override
	protected void onFallbackDone() {
		if (mWebView != null) {
			pageLoaded = false;
			if (freeGetUrl.equals(mWebView.getUrl())) {
				mWebView.reload();
			}
		}
		if (mSmartRefresh != null) {
			mSmartRefresh.finishRefresh(2000);
		}
	}

	@Override
	protected void onHttpError(int errorCode) {
		//
	}

	@Override
	protected void onSslError(int errorCode) {
		//
	}

	@Override
	protected void onLoadError(int errorCode) {
		//
	}

	@Override
	protected void onPageLoaded(String url) {
		//
	}

	@Override
	protected void onTitleReceived(String title) {
		//
	}

	@Override
	protected void onWebReady() {
		super.onWebReady();
		mWebView.addJavascriptInterface(new JsBridge(), "active");
	}

	@Override
	protected void onProgress(int progress) {
		if (progress >= 100 && !pageLoaded) {
			pageLoaded = true;

			if (mSmartRefresh != null) {
				mSmartRefresh.finishRefresh();
			}
		}
	}

	@Override
	protected boolean shouldOverrideUrl(String url) {
		return false;
	}

	@Override
	protected boolean isCacheEnabled() {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result with a non-empty bean JSON that parses to a user is accepted, whatever the
		// result code.
		if (requestCode == 3001) {
			if (data == null) {
				return;
			}
			String jsonStr = data.getStringExtra("bean");
			if (TextUtils.isEmpty(jsonStr)) {
				return;
			}

			UserBean bean = JSON.parseObject(jsonStr, UserBean.class);
			if (bean == null) {
				return;
			}
			this.user = bean;
			freeGetUrl = UrlConfig.buildFreeGetUrl(getApplicationContext(), user);
			if (mWebView != null) {
				mWebView.loadUrl(freeGetUrl);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen on the start URL, or while no page has been committed yet (the
		// URL is still null). Elsewhere the page's returnUn function handles it.
		if (mWebView.getUrl() == null || mWebView.getUrl().equals(freeGetUrl)) {
			finish();
		} else {
			callJsNoArg("returnUn");
		}
	}

	@SuppressWarnings("unused")
	private class JsBridge {
		/**
		 * Page script calls this on the WebView's JavaScript thread, not the UI thread. It returns
		 * 1 or 0 so the page gets a number.
		 */
		@JavascriptInterface
		public int isLogined() {
			if (user == null) {
				AppUtils.log("isLogin:false");
				return 0;
			}
			return 1;
		}

		@JavascriptInterface
		public void login() {
			// Request code 3001 routes the login result back to onActivityResult above.
			startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), 3001);
		}
	}
}
