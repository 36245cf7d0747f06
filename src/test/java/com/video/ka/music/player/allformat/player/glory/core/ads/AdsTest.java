/*
 * Exercises the app's ad layer under Robolectric, where TTAdSdk and AdStandIn each expose a static
 * failLoads switch that the tests flip to force a fallback or failure path. Each test starts a
 * load and then runs the queued main-looper work with ShadowLooper.idleMainLooper, so the SDK
 * callbacks have fired before the assertions. Results are checked either on the delivered views or
 * on the ordered events list. Tests share one Activity per instance, and restore resets both
 * switches so forced failures cannot leak into later tests.
 */
package com.video.ka.music.player.allformat.player.glory.core.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.AdStandIn;
import com.video.ka.music.player.allformat.player.glory.core.R;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.CVideoActivity;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdCallback;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdHelper;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdLoadListener;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.SplashAdLoader;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.SplashInteractionCallback;
import com.video.ka.music.player.allformat.player.glory.core.adv.tencent.NVideoActivity;
import com.video.ka.music.player.allformat.player.glory.core.adv.tencent.TencentSplashLoader;
import com.video.ka.music.player.allformat.player.glory.core.dialog.ExitAdDialog;
import com.video.ka.music.player.allformat.player.glory.core.view.dialog.ConfirmDialogListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit builds a new AdsTest for each test method, so every test gets its own set-up Activity;
     * it is also the context the ad views are expected to carry.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Callback names in firing order; several tests compare it to an exact list, so an extra or
     * reordered callback fails them.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Runs after every test, including failing ones, because failLoads is static and would
     * otherwise push later tests onto the failure path.
     */
    @After
    public void restore() {
        TTAdSdk.failLoads = false;
        AdStandIn.failLoads = false;
    }

    /**
     * AdManager.loadAd must hand its rendered view to onAdRenderSuccess, and when TTAdSdk loads
     * fail the view delivered instead must be a NativeExpressADView.
     */
    @Test
    public void expressAdRendersIntoItsContainerAndFallsBackToTencent() {
        FrameLayout container = new FrameLayout(activity);
        AdListener listener = new AdListener() {
            @Override
            public void onAdRenderSuccess(View adView) {
                container.addView(adView);
            }
        };
        new AdManager(activity).loadAd(0, 1, 300, listener);
        // The assertions below depend on draining queued main-looper work first; without it the
        // callback may not have added anything yet.
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        // The first child must come from the primary path, not from the fallback view type.
        assertFalse(container.getChildAt(0) instanceof NativeExpressADView);

        // The same container and listener are reused, so the fallback view lands at index 1, after
        // the first ad.
        TTAdSdk.failLoads = true;
        new AdManager(activity).loadAd(0, 1, 300, listener);
        ShadowLooper.idleMainLooper();
        assertTrue(container.getChildAt(1) instanceof NativeExpressADView);
    }

    /**
     * The ad is loaded and rendered through ExpressAdHelper and shown in ExitAdDialog, and the
     * dialog's buttons must report their tags to a listener set after showing. The test also
     * checks that dismissAd empties the ad container and hides the dialog, and that a failed load
     * reaches onAdFailed once.
     */
    @Test
    public void exitDialogShowsTheRenderedAdAndEmptiesOnDismiss() {
        ExitAdDialog dialog = new ExitAdDialog(activity);
        ExpressAdHelper helper = new ExpressAdHelper(activity);
        ExpressAdLoadListener load = new ExpressAdLoadListener() {
            @Override
            protected void onAdLoaded(List<TTNativeExpressAd> list) {
                helper.renderExpressAd(list.get(0), new ExpressAdCallback() {
                    @Override
                    protected void onRendered(View view) {
                        dialog.showAdView(view);
                    }
                });
            }

            @Override
            protected void onAdFailed() {
                events.add("failed");
            }
        };
        helper.loadExpressAd(0, 1, 300, load);
        ShadowLooper.idleMainLooper();
        // The ad container is fetched once and held, so the size check after dismissAd inspects
        // the same ViewGroup.
        ViewGroup content = dialog.contentView.findViewById(R.id.d_exit_tb_adv_content);
        assertTrue(dialog.isShowing());
        assertEquals(1, content.getChildCount());
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onClick(View v) {
                events.add("tag" + v.getTag());
            }
        });
        // Close is clicked before sure; v.getTag() must give 0 for close and 1 for sure, which
        // yields "tag0" then "tag1" in the expected list.
        dialog.contentView.findViewById(R.id.d_exit_tb_close).performClick();
        dialog.contentView.findViewById(R.id.d_exit_tb_sure).performClick();
        dialog.dismissAd();
        assertEquals(0, content.getChildCount());
        assertFalse(dialog.isShowing());

        // With TTAdSdk failing, the reused listener must get onAdFailed and not onAdLoaded,
        // leaving exactly one "failed" at the end of events.
        TTAdSdk.failLoads = true;
        helper.loadExpressAd(0, 1, 300, load);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("tag0", "tag1", "failed"), events);
    }

    /**
     * The getInstance singletons must not keep the first Activity they were given. After that
     * Activity is destroyed, loads made through a new Activity must produce views whose context is
     * the new Activity.
     */
    @Test
    public void sharedAdHelpersMakeAdsForTheCallingScreen() {
        ActivityController<Activity> earlier = Robolectric.buildActivity(Activity.class).setup();
        AdManager.getInstance(earlier.get());
        ExpressAdHelper.getInstance(earlier.get());
        SplashAdLoader.getInstance(earlier.get());
        // All three getInstance calls above run while this Activity is alive; destroying it
        // afterwards makes a kept reference show up in the context check.
        earlier.pause().stop().destroy();

        List<View> views = new ArrayList<>();
        AdManager.getInstance(activity).loadAd(0, 1, 300, new AdListener() {
            @Override
            public void onAdRenderSuccess(View adView) {
                views.add(adView);
            }
        });
        ExpressAdHelper.getInstance(activity).loadExpressAd(0, 1, 300, new ExpressAdLoadListener() {
            @Override
            protected void onAdLoaded(List<TTNativeExpressAd> list) {
                ExpressAdHelper.getInstance(activity).renderExpressAd(list.get(0), new ExpressAdCallback() {
                    @Override
                    protected void onRendered(View view) {
                        views.add(view);
                    }
                });
            }

            @Override
            protected void onAdFailed() {
            }
        });
        SplashAdLoader.getInstance(activity).loadSplashAd(1080, 1920, 3000, new SplashAdLoader.SplashListener() {
            @Override
            public void onLoaded(TTSplashAd ad) {
                views.add(ad.getSplashView());
            }

            @Override
            public void onError(int i, String s) {
            }
        });
        ShadowLooper.idleMainLooper();
        // One view is expected from each of AdManager, ExpressAdHelper and SplashAdLoader.
        assertEquals(3, views.size());
        for (View view : views) {
            // assertSame checks identity, so a view whose context merely wraps the Activity would
            // fail.
            assertSame(activity, view.getContext());
        }
    }

    /**
     * Shared by both splash shows in splashAdsEndInSkipOrTimeOver; each callback appends one word
     * to events.
     */
    private SplashInteractionCallback splashCallback = new SplashInteractionCallback() {
        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdSkip() {
            events.add("skip");
        }

        @Override
        public void onAdTimeOver() {
            events.add("timeover");
        }
    };

    /**
     * Gets the SplashAdLoader singleton, registers splashCallback via showSplashAd before
     * attaching the splash view, and drains the looper so onLoaded has run on return. A load error
     * only records "error", which breaks the caller's exact event list.
     */
    private void showCsjSplash(FrameLayout container) {
        SplashAdLoader loader = SplashAdLoader.getInstance(activity);
        loader.loadSplashAd(1080, 1920, 3000, new SplashAdLoader.SplashListener() {
            @Override
            public void onLoaded(TTSplashAd ad) {
                loader.showSplashAd(ad, splashCallback);
                container.addView(ad.getSplashView());
            }

            @Override
            public void onError(int i, String s) {
                events.add("error");
            }
        });
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void splashAdsEndInSkipOrTimeOver() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        showCsjSplash(container);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        // A later splash still ends on its own after the first was skipped.
        showCsjSplash(container);
        // Advancing the clock 3 seconds lets the second splash reach onAdTimeOver; the first
        // splash, already skipped, must not add another end event.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("show", "skip", "show", "timeover"), events);

        // Second half: TencentSplashLoader shows into the same container. A successful show plus a
        // 3-second advance must give show then close, and a forced AdStandIn failure only failed;
        // no click is made, so "click" must never appear.
        events.clear();
        TencentSplashLoader.AdListener tencent = new TencentSplashLoader.AdListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdFailed() {
                events.add("failed");
            }

            @Override
            public void onClick() {
                events.add("click");
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        };
        TencentSplashLoader.getInstance(activity).showSplash(container, tencent);
        ShadowLooper.idleMainLooper();
        // This time advance is what brings the successful splash to onClose in the expected list.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AdStandIn.failLoads = true;
        TencentSplashLoader.getInstance(activity).showSplash(container, tencent);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("show", "close", "failed"), events);
    }

    /**
     * Launches the given page with a "callback" extra of "cb" and drains the looper. It asserts
     * that the page has already finished and set result code 4002, a "req" extra of 4001 and the
     * unchanged callback string. Callers read the "state" extra from the returned shadow.
     */
    private static ShadowActivity runVideo(Class<? extends Activity> page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("callback", "cb");
        Activity video = Robolectric.buildActivity(page, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(video.isFinishing());
        ShadowActivity shadow = shadowOf(video);
        assertEquals(4002, shadow.getResultCode());
        assertEquals(4001, shadow.getResultIntent().getIntExtra("req", 0));
        assertEquals("cb", shadow.getResultIntent().getStringExtra("callback"));
        return shadow;
    }

    /**
     * State is 1 on success and -1 when the page's SDK fails to load; each switch stays set until
     * restore runs after the test.
     */
    @Test
    public void rewardVideosReturnTheirResult() {
        assertEquals(1, runVideo(CVideoActivity.class).getResultIntent().getIntExtra("state", 0));
        TTAdSdk.failLoads = true;
        assertEquals(-1, runVideo(CVideoActivity.class).getResultIntent().getIntExtra("state", 0));
        // TTAdSdk.failLoads is still true here, so this success also shows NVideoActivity does not
        // depend on that switch.
        assertEquals(1, runVideo(NVideoActivity.class).getResultIntent().getIntExtra("state", 0));
        AdStandIn.failLoads = true;
        assertEquals(-1, runVideo(NVideoActivity.class).getResultIntent().getIntExtra("state", 0));
    }
}
