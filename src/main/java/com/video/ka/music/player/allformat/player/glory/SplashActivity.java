/*
 * Shows a full-screen portrait splash that may play one launch ad before opening MainActivity.
 * onCreate starts two independent requests: one fetches the bottom-button config that is passed on
 * to MainActivity, the other fetches the ad switch that either skips ads or picks an ad network. A
 * stored flag alternates the network: a shown CSJ ad writes 1, and a shown or failed Tencent ad
 * writes 0, so launches take turns. Navigation goes through goToMain, called directly, after a
 * delay, or from onResume when the user comes back from a clicked ad.
 */
package com.video.ka.music.player.allformat.player.glory;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.SplashAdLoader;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.SplashInteractionCallback;
import com.video.ka.music.player.allformat.player.glory.core.adv.tencent.TencentSplashLoader;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.bean.BottomButtonBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PrefUtils;

public class SplashActivity extends RxAppCompatActivity {

	private RelativeLayout adContainer;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Together these three flags let onResume tell a return from a clicked ad's landing page apart
	 * from an ordinary resume. Click, pause and close must all have happened.
	 */
	private boolean adClicked = false;
	private boolean paused = false;
	private boolean adClosed = false;
	/**
	 * Holds the value read in checkAdFlag. The CSJ listener stores it plus one once its ad is
	 * shown.
	 */
	private int adFlag;
	/**
	 * Stays null until the config request succeeds. goToMain passes whatever is here at that
	 * moment.
	 */
	private BottomButtonBean bottomButton;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		adContainer = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_bds_splash, null);
		setContentView(adContainer);
		hideSystemUi();

		// Written only once, so the stored time stays that of the first launch.
		if (!PrefUtils.contains(this, "firstapp")) {
			PrefUtils.put(this, "firstapp", System.currentTimeMillis());
		}

		screenWidth = BaseApplication.getScreenWidth();
		screenHeight = BaseApplication.getScreenHeight();

		loadBottomConfig();
		loadAdSwitch();
	}

	@Override
	public void onBackPressed() {
		//拦截返回键
	}

	protected void hideSystemUi() {
		try {
			View decorView = this.getWindow().getDecorView();
			if (decorView == null) {
				return;
			}
			// On API 19 and above the bars hide in sticky immersive mode: a swipe shows them
			// briefly, then they hide again.
			if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
				decorView.setSystemUiVisibility(View.GONE);
			} else if (Build.VERSION.SDK_INT >= 19) {
				decorView.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
								View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
			// getSupportActionBar returns null when the theme has no action bar. The resulting
			// exception is swallowed by the catch below.
			getSupportActionBar().hide();
		} catch (Exception e) {
			//ignore
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Handles the user who clicked the ad and left the app. onClose held back navigation in
		// that case, so it happens here when they return.
		if (adClicked && paused && adClosed) {
			goToMain();
		}
	}

	private SplashInteractionCallback csjAdListener = new SplashInteractionCallback() {
		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
		}

		@Override
		public void onAdClicked() {
			super.onAdClicked();
		}

		@Override
		public void onAdShow() {
			super.onAdShow();
			// Writes 1 when the flag was 0, so the next launch tries Tencent.
			PrefUtils.put(getApplicationContext(), "splash_ad_flag", adFlag + 1);
		}

		@Override
		public void onAdSkip() {
			super.onAdSkip();
			goToMain();
		}

		@Override
		public void onAdTimeOver() {
			super.onAdTimeOver();
			goToMain();
		}
	};

	private TencentSplashLoader.AdListener tencentAdListener = new TencentSplashLoader.AdListener() {
		@Override
		public void onAdShow() {
			//开屏展示而已
			PrefUtils.put(getApplicationContext(), "splash_ad_flag", 0);
		}

		@Override
		public void onAdFailed() {
			//开屏展示失败
			PrefUtils.put(getApplicationContext(), "splash_ad_flag", 0);
			// A Tencent failure does not try another network. It waits 2 seconds and moves on.
			goToMainDelayed(2000L);
		}

		@Override
		public void onClick() {
			//开屏广告点击
			if (!adClicked) {
				adClicked = true;
			}
		}

		@Override
		public void onClose() {
			//开屏广告关闭拉
			if ((!adClicked || !paused)) {
				goToMain();
			}
			// Set only after the check. If a clicked ad closes while the activity is paused,
			// navigation waits for onResume.
			adClosed = true;
		}
	};

	private void checkAdFlag() {
		adFlag = PrefUtils.getInt(this, "splash_ad_flag");
		// Only 0 and 1 select a network. Example: flag 0 loads CSJ; once that ad shows, the flag
		// becomes 1, so the next launch loads Tencent, whose show resets it to 0.
		if (adFlag == 0) {
			loadCsjSplash();
		} else if (adFlag == 1) {
			loadTencentSplash();
		}
	}

	private void loadCsjSplash() {
		// With no CSJ ids this falls through to Tencent. With no Tencent ids either,
		// loadTencentSplash opens main after 2 seconds.
		if (TextUtils.isEmpty("YOUR_CSJ_APP_ID") || TextUtils.isEmpty("YOUR_CSJ_SPLASH_ID")) {
			loadTencentSplash();
			return;
		}

		SplashAdLoader.getInstance(this).loadSplashAd(screenWidth, screenHeight, 3000, new SplashAdLoader.SplashListener() {
			@Override
			public void onLoaded(TTSplashAd ad) {
				SplashAdLoader.getInstance(getApplicationContext())
						.showSplashAd(ad, csjAdListener);
				// Adds the ad's view to the splash root, so it draws over the layout.
				adContainer.addView(ad.getSplashView());
			}

			@Override
			public void onError(int code, String message) {
				// Any CSJ load error falls back to Tencent within the same launch.
				loadTencentSplash();
			}
		});
	}

	private void loadTencentSplash() {
		if (TextUtils.isEmpty("YOUR_GDT_APP_ID") || TextUtils.isEmpty("YOUR_GDT_SPLASH_ID")) {
			goToMainDelayed(2000L);
			return;
		}

		TencentSplashLoader.getInstance(this)
				.showSplash(adContainer, tencentAdListener);
	}

	private void loadBottomConfig() {
		UserApi.getBottomButtonConfig(new ResultCallback() {
			@Override
			public void onFailure(int code, Exception e) {
			}

			@Override
			public void onData(String data) {
				super.onData(data);
				// An empty body counts as failure, which does nothing here, so bottomButton stays
				// null.
				if (TextUtils.isEmpty(data)) {
					onFailure(-1, null);
					return;
				}
				bottomButton = JSON.parseObject(data, BottomButtonBean.class);
			}
		});
	}

	private void goToMain() {
		try {
			Intent intent = new Intent(this, MainActivity.class);
			// NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, so the splash cannot
			// be returned to. finish then ends this instance.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("main_btm", bottomButton);
			startActivity(intent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void goToMainDelayed(long delayTime) {
		try {
			// Handler() binds to the calling thread's looper. On a thread without one the
			// constructor throws, the catch absorbs it, and no navigation happens.
			new Handler().postDelayed(() -> goToMain(), delayTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadAdSwitch() {
		UserApi.getSplashSwitch(new ResultCallback() {
			@Override
			public void onFailure(int code, Exception e) {
				// A failed or empty switch response defaults to showing ads.
				AppUtils.saveSplashSwitch(getApplicationContext(), 1);
				checkAdFlag();
			}

			@Override
			public void onData(String data) {
				super.onData(data);
				if (TextUtils.isEmpty(data)) {
					onFailure(-1, null);
					return;
				}
				// Example: body 0 stores switch 0 and opens main after 3 seconds; body 1 stores 1
				// and picks a network; any other body, such as 2, is handled as a failure, which
				// means ads stay on.
				if (data.equals("0")) {
					//不展示闪屏广告拉
					AppUtils.saveSplashSwitch(getApplicationContext(), 0);
					goToMainDelayed(3000L);
				} else if (data.equals("1")) {
					AppUtils.saveSplashSwitch(getApplicationContext(), 1);
					checkAdFlag();
				} else {
					onFailure(-1, null);
				}
			}
		});
	}
}
