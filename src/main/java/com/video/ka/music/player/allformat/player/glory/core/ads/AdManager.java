/*
 * Loads one native express ad from the Toutiao SDK or the GDT SDK and reports the outcome through
 * an AdListener. loadAd tries Toutiao first and loadAdByType tries GDT first. Whichever order is
 * used, a Toutiao load error falls back to loadGdtAd with the same count and width. The Toutiao
 * path runs loadToutiaoAd, then bindToutiaoAd, which attaches listeners and calls render; the GDT
 * path renders from onADLoaded. Every method shares the activity field, which getInstance
 * overwrites on each call, so a callback that fires after a later getInstance uses the newer
 * activity. Exceptions thrown during setup are printed, and the listener gets no call.
 */
package com.video.ka.music.player.allformat.player.glory.core.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.video.ka.music.player.allformat.player.glory.core.track.UmengEvents;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

import java.util.List;

public class AdManager {

    /**
     * Screen used to create ad natives, convert dp, host dislike dialogs and tag tracking events;
     * every getInstance call replaces it.
     */
    private Activity activity;

    /**
     * Set on the first GDT click and never reset, so this AdManager tracks only one GDT click for
     * as long as it lives.
     */
    private boolean clicked = false;

    private static AdManager instance;

    /**
     * Public, so callers can also make separate instances, each with its own clicked flag, instead
     * of using the shared one.
     */
    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a shared instance created on the first call; each call hands it its activity, so
     * ads and dislike dialogs are made for the calling screen.
     */
    public static AdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdManager(activity);
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * @param adType     0 - 宽高比 1.78
     *                   其他 - 宽高比 1.56
     * @param num        广告数量
     * @param widthPx    广告宽度
     * @param adListener 广告监听
     */
    public void loadAd(int adType, int num, int widthPx, AdListener adListener) {
        String appId = "YOUR_TT_APP_ID";

        // The GDT branch below runs only when the Toutiao app id or the chosen position id is
        // empty; once Toutiao is tried, GDT is reached only through its onError fallback.
        if (!TextUtils.isEmpty(appId)) {
            String positionId;
            int heightPx;

            // Height follows the ratio and is truncated: widthPx 360 gives 202 for adType 0 (360 /
            // 1.78 = 202.2) and 230 for any other value (360 / 1.56 = 230.8).
            if (adType == 0) {
                heightPx = (int) (widthPx / 1.78);

                positionId = "YOUR_TT_CODE_ID_1";
            } else {
                heightPx = (int) (widthPx / 1.56);

                positionId = "YOUR_TT_CODE_ID_2";
            }

            if (!TextUtils.isEmpty(positionId)) {

                // Returning here keeps loadAd from also starting a GDT request alongside the
                // Toutiao one.
                loadToutiaoAd(positionId, num, widthPx, heightPx, adListener);
                return;
            }
        }

        if (!TextUtils.isEmpty("YOUR_GDT_APP_ID") && !TextUtils.isEmpty("YOUR_GDT_POSITION_ID")) {
            loadGdtAd(num, widthPx, adListener);
        }
    }

    public void loadAdByType(int num, int widthPx, AdListener adListener) {

        // The preference is the reverse of loadAd: GDT is used when its ids are set, and Toutiao
        // only otherwise, always with the second position id and the 1.56 ratio.
        if (!TextUtils.isEmpty("YOUR_GDT_APP_ID") && !TextUtils.isEmpty("YOUR_GDT_POSITION_ID")) {
            loadGdtAd(num, widthPx, adListener);
            return;
        }

        String appId = "YOUR_TT_APP_ID";
        String positionId = "YOUR_TT_CODE_ID_2";

        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(positionId)) {
            int heightPx = (int) (widthPx / 1.56);

            loadToutiaoAd(positionId, num, widthPx, heightPx, adListener);
        }
    }

    /**
     * Requests num express ads for positionId and binds only the first one returned. widthPx and
     * heightPx go through dpToPx, so they are read as dp here, while loadGdtAd uses widthPx
     * unconverted.
     */
    private void loadToutiaoAd(String positionId, int num,
                               final int widthPx, int heightPx,
                               final AdListener adListener) {
        try {
            // Passed as the accepted express height, while the width gets the converted value; the
            // converted height is used only for the accepted image size.
            final int templateHeight = 0;

            int expressViewWidth = AppUtils.dpToPx(activity, widthPx);
            int expressViewHeight = AppUtils.dpToPx(activity, heightPx);

            TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(new AdSlot.Builder()
                            .setCodeId(positionId)
                            .setSupportDeepLink(true)
                            .setAdCount(num)
                            .setExpressViewAcceptedSize(expressViewWidth, templateHeight)
                            .setOrientation(1)
                            .setImageAcceptedSize(expressViewWidth, expressViewHeight)
                            .build(),
                    new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            // Falls back to GDT with the caller's original count and width, so one
                            // listener can hear results from either network.
                            loadGdtAd(num, widthPx, adListener);
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                            // A null or empty list, or a null first ad, ends here with no listener
                            // call.
                            if (ads != null && ads.size() > 0 && ads.get(0) != null) {
                                //获取到广告
                                TTNativeExpressAd ttNativeExpressAd = ads.get(0);

                                bindToutiaoAd(ttNativeExpressAd, adListener);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both listeners are attached before render() at the end, so the render outcome and later
     * dislike choices reach the AdListener.
     */
    private void bindToutiaoAd(TTNativeExpressAd ad, final AdListener adListener) {
        try {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (adListener != null) {
                        adListener.onAdClicked();

                        // Tracked only when a listener exists. The second code is 1 here and 0 for
                        // render success; the Toutiao path uses first code 1 where GDT uses 11.
                        UmengEvents.trackAdEvent(activity, 1, 1);
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (adListener != null) {
                        adListener.onAdRenderFail(code, msg);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // A null view is dropped: neither onAdRenderSuccess nor tracking runs.
                    if(adListener != null && view != null) {
                        adListener.onAdRenderSuccess(view);

                        UmengEvents.trackAdEvent(activity, 1, 0);
                    }
                }
            });

            //dislike设置
            if (activity != null) {
                // Choosing any dislike reason is reported as a close; cancelling the dialog
                // notifies nothing.
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            ad.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one NativeExpressAD sized widthPx wide with wrap-content height and requests num ads.
     * From onADLoaded it preloads video for each ad whose pattern type is 2 and renders only the
     * first; the listener hears about render success or failure, no-ad errors, clicks and closes.
     */
    private void loadGdtAd(int num, int widthPx, final AdListener adListener) {
        try {
            NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    try {
                        if (adList != null) {
                            for (NativeExpressADView ad : adList) {
                                if (ad != null && ad.getBoundData().getAdPatternType() == 2) {
                                    ad.preloadVideo();
                                }
                            }
                            // On an empty list, get(0) throws; the catch below prints it and the
                            // listener gets no call.
                            if (adList.get(0) != null) {
                                adList.get(0).render();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    if (adListener != null) {
                        // The SDK's own error code and message are passed through unchanged.
                        adListener.onAdRenderFail(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }

                    // The listener hears every click, but tracking happens only on the first GDT
                    // click this AdManager sees.
                    if (!clicked) {
                        clicked = true;

                        UmengEvents.trackAdEvent(activity, 11, 1);
                    }
                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    if (adListener != null) {
                        // The GDT render-fail callback carries no reason, so a fixed code -1 and
                        // message are reported.
                        adListener.onAdRenderFail(-1, "render fail.");
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    if (adListener != null && nativeExpressADView != null) {
                        adListener.onAdRenderSuccess(nativeExpressADView);

                        UmengEvents.trackAdEvent(activity, 11, 0);
                    }
                }
            };

            // widthPx is used as given, and WRAP_CONTENT lets the height follow the ad's content.
            NativeExpressAD nativeExpressAD = new NativeExpressAD(activity,
                    new ADSize(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT),
                    "YOUR_GDT_APP_ID",
                    "YOUR_GDT_POSITION_ID",
                    listener);

            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(false) // 自动播放时不静音
                    .setDetailPageMuted(false)
                    .build()); // 详情页中播放视频时是否静音
            nativeExpressAD.setVideoPlayPolicy(1);
            nativeExpressAD.setBrowserType(BrowserType.Default);
            nativeExpressAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm); // 下载类广告点击后不弹出二次确认
            nativeExpressAD.setMaxVideoDuration(60);
            // Results arrive later on the listener built above; nothing is returned here.
            nativeExpressAD.loadAD(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
