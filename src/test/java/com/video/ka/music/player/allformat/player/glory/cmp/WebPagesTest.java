/*
 * Checks the WebView screens under Robolectric: H5Activity, HtmlActivity, H5Fragment in a bare
 * AppCompatActivity host, MiaoshaActivity and FreeGetActivity. No page script runs, so js() plays
 * the page's part: it finds the object registered under a bridge name and invokes its method by
 * reflection. Results are read from the shadow WebView (last loaded URL, last evaluated script,
 * reload count) or from the intents the host started. The reward-ad path is completed by handing a
 * result back to the activity that started the ad activity.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.ka.music.player.allformat.player.glory.R;
import com.video.ka.music.player.allformat.player.glory.center.FreeGetActivity;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.CVideoActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.Presenter;
import com.video.ka.music.player.allformat.player.glory.core.util.PrefUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.UrlConfig;
import com.video.ka.music.player.allformat.player.glory.main.MiaoshaActivity;
import com.video.ka.music.player.allformat.player.glory.other.FreeChouFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** Calls a page script's bridge method, as the WebView would. */
    static Object js(WebView web, String bridge, String method, Object... args) throws Exception {
        // A bridge name that was never registered gives null here, and the next line then throws.
        Object target = shadowOf(web).getJavascriptInterface(bridge);
        for (Method m : target.getClass().getDeclaredMethods()) {
            // Matches by name and argument count only, so the first declared method with that
            // arity is used; boxed arguments like 5 are unboxed by Method.invoke.
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // Lets reflection call methods of bridge classes that are not public.
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        // Fails the test with the bridge and method name when no method matches.
        throw new AssertionError(bridge + "." + method);
    }

    private static H5Fragment showFragment(H5Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views and WebView exist when this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void h5ActivityLoadsTheLinkUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class);
        intent.putExtra("title", "拼多多");
        intent.putExtra("link", "http://127.0.0.1/h5/mall");
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/h5/mall", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("拼多多", ((TextView) activity.findViewById(R.id.h5_title)).getText().toString());
        // The "base" bridge is registered on the activity's WebView.
        assertTrue(shadowOf(activity.webView).getJavascriptInterface("base") != null);
    }

    @Test
    public void agreementOpensFromItsAsset() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class);
        intent.putExtra("title", "用户协议");
        // The URL is compared as the exact string passed in, four slashes included.
        intent.putExtra("link", "file:////android_asset/announce.html");
        HtmlActivity activity = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        assertEquals("file:////android_asset/announce.html", shadowOf(activity.webView).getLastLoadedUrl());
        // open throws when an asset is missing, so these lines check that both named files are
        // packaged.
        assertNotNull(activity.getAssets().open("announce.html"));
        assertNotNull(activity.getAssets().open("private.html"));
    }

    @Test
    public void h5FragmentLoadsItsUrlAndBackGoesBackInIt() {
        H5Fragment fragment = showFragment(new H5Fragment(UrlConfig.getMallUrl(), "拼多多商城"));
        WebView web = fragment.webView;
        assertEquals(UrlConfig.getMallUrl(), shadowOf(web).getLastLoadedUrl());
        assertEquals("拼多多商城", fragment.titleView.getText().toString());
        // the page navigates on to another page
        shadowOf(web).pushEntryToHistory(UrlConfig.getMallUrl());
        // Builds the back list: the mall page, then another page, which is now current.
        shadowOf(web).pushEntryToHistory(UrlConfig.getBaseUrl() + "h5/other");
        // The first goBack steps the WebView back to the mall page and leaves the activity open.
        fragment.goBack();
        assertEquals(UrlConfig.getMallUrl(), web.getUrl());
        assertTrue(!fragment.getActivity().isFinishing());
        // With no earlier page left, goBack finishes the host activity.
        fragment.goBack();
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void baseBridgeOpensScreensAndAnswersValues() throws Exception {
        H5Fragment fragment = showFragment(new H5Fragment(UrlConfig.getMallUrl(), "拼多多商城"));
        WebView web = fragment.webView;
        ShadowActivity host = shadowOf(fragment.getActivity());

        // The three arguments map in order onto the sid, fcode and shop_type extras checked below.
        js(web, "base", "detail", "123", 5, 0);
        Intent detail = host.getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("123", detail.getStringExtra("sid"));
        assertEquals(5, detail.getIntExtra("fcode", 0));
        assertEquals(0, detail.getIntExtra("shop_type", -1));

        js(web, "base", "search", "鞋", 1);
        Intent search = host.getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("鞋", search.getStringExtra("keyword"));
        assertEquals(1, search.getIntExtra("platformType", 0));

        // openCategoryItem opens results directly by materialId, without going through the search
        // page.
        js(web, "base", "openCategoryItem", 7, "女装");
        Intent category = host.getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(7, category.getIntExtra("materialId", 0));

        // The third argument 1 shows up as a true fullScreen extra.
        js(web, "base", "open", "http://127.0.0.1/h5/x", "T", 1);
        Intent open = host.getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("fullScreen", false));

        // getVcode answers the installed versionCode; assertEquals compares it with the boxed
        // Integer that js returns.
        assertEquals(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode, js(web, "base", "getVcode"));
        // ads off: the page's callback runs at once
        js(web, "base", "videoAd", "2", "done");
        // The script is built from the callback name with the value as its argument.
        assertEquals("javascript:done(2)", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void videoAdEndsInThePageCallback() throws Exception {
        // config_state 1 turns ads on, so videoAd starts the ad activity instead of calling back
        // at once.
        PrefUtils.put(RuntimeEnvironment.getApplication(), "config_state", 1);
        MiaoshaActivity activity = Robolectric.buildActivity(MiaoshaActivity.class).setup().get();
        WebView web = activity.getWindow().getDecorView().findViewById(com.video.ka.music.player.allformat.player.glory.main.R.id.miaosha_web);
        js(web, "base", "videoAd", "onReward", "1");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CVideoActivity.class.getName(), started.intent.getComponent().getClassName());
        // The ad activity is started for a result, carrying the callback and obj extras that the
        // result intent below copies back.
        assertEquals(4001, started.requestCode);

        Intent result = new Intent().putExtra("callback", started.intent.getStringExtra("callback"))
                .putExtra("obj", started.intent.getStringExtra("obj"));
        // Delivering RESULT_OK makes the activity evaluate the callback with obj as its argument.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("javascript:onReward(1)", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void freeDrawPageReloadsAfterTheRewardAdAsWithoutOne() throws Exception {
        PrefUtils.put(RuntimeEnvironment.getApplication(), "config_state", 1);
        FreeGetActivity activity = Robolectric.buildActivity(FreeGetActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.free_web_view);
        // Here videoAd gets only a callback name.
        js(web, "base", "videoAd", "onReward");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // On this page an OK result with the callback reloads the WebView once, instead of
        // evaluating a script.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("callback", "onReward"));
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void miaoshaLoadsTheFlashSalePage() throws Exception {
        MiaoshaActivity activity = Robolectric.buildActivity(MiaoshaActivity.class).setup().get();
        WebView web = activity.findViewById(com.video.ka.music.player.allformat.player.glory.main.R.id.miaosha_web);
        assertEquals(UrlConfig.getMiaoshaUrl(), shadowOf(web).getLastLoadedUrl());
        // toDetail opens the detail screen with the given sid.
        js(web, "base", "toDetail", "123");
        assertEquals("123", shadowOf(activity).getNextStartedActivity().getStringExtra("sid"));
    }

    @Test
    public void freeGetUrlComesFromTheSignedInUserAndTheActiveBridge() throws Exception {
        FreeGetActivity signedOut = Robolectric.buildActivity(FreeGetActivity.class).setup().get();
        WebView web = signedOut.findViewById(R.id.free_web_view);
        // With no saved user, isLogined answers 0.
        assertEquals(0, js(web, "active", "isLogined"));

        UserBean user = new UserBean();
        user.setPid("p1");
        user.setUtoken("t1");
        // Saves the user that activities built afterwards read when they compose their URL.
        new Presenter().save(user, null);
        // A new activity is built because the URL is composed while the activity is set up.
        FreeGetActivity activity = Robolectric.buildActivity(FreeGetActivity.class).setup().get();
        web = activity.findViewById(R.id.free_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL equals the one UrlConfig builds for this user and carries the user's pid.
        assertEquals(UrlConfig.buildFreeGetUrl(activity, user), url);
        assertTrue(url.contains("pid=p1"));
        assertEquals(1, js(web, "active", "isLogined"));
        // pulling down on the start page reloads it
        ((SmartRefreshLayout) activity.findViewById(R.id.free_smart_layout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One refresh gesture gives exactly one reload.
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // FreeChouFragment is an H5Fragment that loads the same user-built URL and registers the
        // same "active" bridge.
        H5Fragment tab = showFragment(new FreeChouFragment());
        assertEquals(url, shadowOf(tab.webView).getLastLoadedUrl());
        assertEquals(1, js(tab.webView, "active", "isLogined"));
    }
}
