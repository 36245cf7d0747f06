/*
 * Drives the product detail, collection, history, share and buy flows, the video detail and list,
 * and the school screen through Robolectric, mostly against the shared StandInServer. setUp turns
 * ButterKnife's static click debounce back on, points the app at that server and routes RxJava's
 * computation scheduler to a TestScheduler, so timed work such as the video chat advances only
 * when a test moves the clock; tearDown removes that hook. Helpers build an activity and idle the
 * main looper, lay a RecyclerView out at a fixed size so its rows exist, and wait for the next
 * started activity. One test instead answers requests from its own loopback HttpServer, built by
 * answering.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.video.ka.music.player.allformat.player.glory.R;
import com.video.ka.music.player.allformat.player.glory.TestServer;
import com.video.ka.music.player.allformat.player.glory.core.bean.GuessLikeBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import java.time.Duration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    /** An item of the stand-in's data file: Taobao, 29.9 with a 2 yuan coupon. */
    private static final String JACKET = "{\"sid\":\"tb1006\",\"sname\":\"男装 牛仔夹克新款\",\"sprice\":29.9,\"coupon\":2,\"syprice\":29.9,\"sales\":2299}";
    /**
     * Installed as the computation scheduler in setUp, so timed work on it waits until
     * advanceTimeBy moves its clock.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        // ButterKnife's click debounce is static, and an earlier test's re-enable may have been dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        TestServer.start();
        // The handler hands back the same clock for every computation scheduler the app asks for.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        // Removes this handler and every other RxJava plugin hook, so later test classes get the
        // real schedulers again.
        RxJavaPlugins.reset();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Setting the class on the intent lets both a bare new Intent() and an intent from another
        // screen start the wanted activity.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        // Runs what setup posted to the main looper, such as the first requests and their display
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list laid out as on screen, so its rows exist. */
    private static RecyclerView list(Activity activity, int id) {
        // Searches the decor view, so the list is found wherever it sits in the window.
        return list(activity.getWindow().getDecorView(), id);
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // Measures and lays out at exactly 1080 by 1920, so rows that fit are bound and getChildAt
        // returns them; the lambdas call this again so rows appear after data arrives.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static Intent nextStarted(Activity activity) {
        // peek does not consume the intent, so it can be polled until one shows up; the call after
        // it consumes it.
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailFromServerShowsPricesCouponAndSales() {
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("sid", "tb1006").putExtra("fcode", 0).putExtra("shop_type", 0));
        TestServer.idleUntil(() -> text(detail, R.id.detail_info_title).length() > 0);
        // The title carries two leading spaces.
        assertEquals("  男装 牛仔夹克新款", text(detail, R.id.detail_info_title));
        // The coupon price is 29.9 less the 2 yuan coupon, i.e. 27.9, formatted with
        // PriceFormatter.
        assertEquals("券后价￥" + PriceFormatter.format(27.9f), text(detail, R.id.detail_info_price));
        assertEquals("淘宝价:" + PriceFormatter.format(29.9f), text(detail, R.id.detail_info_sprice));
        assertEquals("￥" + PriceFormatter.format(2f) + "元优惠券", text(detail, R.id.detail_info_coupon));
        assertEquals("2299已购买", text(detail, R.id.detail_info_sales));
        assertEquals("等级: 5", text(detail, R.id.detail_info_shop_city));

        RecyclerView rv = list(detail, R.id.detail_recycler_view);
        TestServer.idleUntil(() -> !((BaseQuickAdapter<?, ?>) list(detail, R.id.detail_recycler_view).getAdapter()).getData().isEmpty());
        // Clicks the second child of the list, which is a recommendation that opens another detail
        // screen.
        rv.getChildAt(1).performClick();
        Intent same = nextStarted(detail);
        assertEquals(DetailActivity.class.getName(), same.getComponent().getClassName());
        assertTrue(same.hasExtra("sid") && same.hasExtra("shop_type"));
        detail.onBackPressed();
        // Going back sets result code 123 on the detail screen.
        assertEquals(123, shadowOf(detail).getResultCode());
    }

    @Test
    public void pddItemOpenedWithItsBeanLoadsItsImagesOnTheLoadBox() {
        String shirt = "{\"sid\":\"pdd1044\",\"sname\":\"男装 格子衬衫新款\",\"sprice\":8.8,\"coupon\":5,\"mtype\":2}";
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("data", shirt).putExtra("shop_type", 2));
        // The load box is found inside the detail list; clicking it fetches the item's images into
        // the second list.
        list(detail, R.id.detail_recycler_view).findViewById(R.id.detail_info_load).performClick();
        // Waits for the three images the server has for this item.
        TestServer.idleUntil(() -> list(detail, R.id.detail_more_recycler).getAdapter().getItemCount() == 3);
        assertEquals("优品旗舰店", text(detail, R.id.detail_info_shop_name));
    }

    @Test
    public void unknownItemShowsTheErrorAndItsButtonsWaitForIt() {
        // Shop types 0 and 2 both take the same error path for an unknown item.
        for (int shopType : new int[]{0, 2}) {
            DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("sid", "nosuch").putExtra("shop_type", shopType));
            // The error text is shown in the list's empty view once the server's answer arrives.
            TestServer.idleUntil(() -> "网络出错了".equals(((TextView) list(detail, R.id.detail_recycler_view).findViewById(R.id.recyc_list_empty_text)).getText().toString()));
            for (int button : new int[]{R.id.detail_btm_collect, R.id.detail_btm_share, R.id.detail_btm_purchase}) {
                // Each button is pressed with no item data present; the idle lets any work they
                // post run.
                detail.findViewById(button).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The collect button still shows its uncollected label, so the press collected
            // nothing.
            assertEquals("收藏", text(detail, R.id.detail_btm_collect));
        }
    }

    @Test
    public void itemsOfDifferentShopsShowTheirShopsLevels() {
        String[] levels = new String[2];
        String[] items = {"tb1006", "tb1005"};
        for (int i = 0; i < 2; i++) {
            // Waiting for the level text ensures each screen has its shop info before it is read.
            DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("sid", items[i]).putExtra("fcode", 0).putExtra("shop_type", 0));
            TestServer.idleUntil(() -> text(detail, R.id.detail_info_shop_city).startsWith("等级"));
            levels[i] = text(detail, R.id.detail_info_shop_city);
        }
        assertNotEquals(levels[0], levels[1]);
    }

    @Test
    public void recommendationsLoadTheNextPage() {
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("sid", "tb1006").putExtra("fcode", 0).putExtra("shop_type", 0));
        TestServer.idleUntil(() -> !((BaseQuickAdapter<?, ?>) list(detail, R.id.detail_recycler_view).getAdapter()).getData().isEmpty());
        int shown = list(detail, R.id.detail_recycler_view).getAdapter().getItemCount();
        SmartRefreshLayout layout = detail.findViewById(R.id.detail_refresh_layout);
        // autoLoadMore starts loading the next page and returns true when it started.
        assertTrue(layout.autoLoadMore());
        // Every recommendation fits the first page, so the second one ends the list.
        TestServer.idleUntil(() -> {
            // Each round moves the main looper 100 ms ahead until the layout has finished loading.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return layout.getState() == RefreshState.None;
        });
        // The count is unchanged, since the second page adds nothing.
        assertEquals(shown, list(detail, R.id.detail_recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void collectThenCancelOneAndAllInCollections() {
        // The second item is the same jacket under sid tb1010, so the collection holds two
        // entries.
        for (String item : new String[]{JACKET, JACKET.replace("tb1006", "tb1010")}) {
            DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("data", item));
            detail.findViewById(R.id.detail_btm_collect).performClick();
            // The label changes right after the click, with no server round trip.
            assertEquals("已收藏", text(detail, R.id.detail_btm_collect));
        }
        CollectActivity collect = start(CollectActivity.class, new Intent());
        RecyclerView rv = list(collect, R.id.collection_recycler_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Cancelling one row removes it from the adapter at once.
        rv.getChildAt(0).findViewById(R.id.recyc_collection_cancel).performClick();
        assertEquals(1, rv.getAdapter().getItemCount());

        collect.findViewById(R.id.collection_menu).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first entry of the popup menu clears all collected items.
        list(menu, R.id.menu_recycler_view).getChildAt(0).performClick();
        assertTrue(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty());
    }

    @Test
    public void collectionShareCopiesTokenAndOpensPoster() {
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("data", JACKET));
        detail.findViewById(R.id.detail_btm_collect).performClick();
        CollectActivity collect = start(CollectActivity.class, new Intent());
        list(collect, R.id.collection_recycler_view).getChildAt(0).findViewById(R.id.recyc_collection_share).performClick();
        // The share dialog appears only after an answer arrives, so the wait checks it is showing
        // and holds the token button.
        TestServer.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dialog_share_token) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_share_token).performClick();
        assertEquals("淘口令已复制", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.dialog_share_save).performClick();
        Intent intent = nextStarted(collect);
        assertEquals(ShareBaobeiActivity.class.getName(), intent.getComponent().getClassName());
        // Saving from the collection's share dialog opens the poster screen with channel 2.
        assertEquals(2, intent.getIntExtra("channel", -1));
    }

    @Test
    public void browsedItemInHistory() {
        // Opening a detail screen with item data records the item in browsing history.
        start(DetailActivity.class, new Intent().putExtra("data", JACKET));
        HistoryActivity history = start(HistoryActivity.class, new Intent());
        RecyclerView rv = list(history, R.id.history_recycler_view);
        assertEquals(1, rv.getAdapter().getItemCount());
        // History rows prefix the item name with "[icon] ".
        assertEquals("[icon] 男装 牛仔夹克新款", ((TextView) rv.getChildAt(0).findViewById(R.id.recyc_history_name)).getText().toString());
    }

    @Test
    public void historyRowKeepsTheCouponOfTheItemItShowsAfterADelete() throws InterruptedException {
        start(DetailActivity.class, new Intent().putExtra("data", JACKET));
        // History is newest first by the browse time, to the second: the next item is browsed in a
        // later second, so it is the top row.
        long second = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == second) {
            Thread.sleep(20);
        }
        // The second item has no coupon, so its row, on top, hides the coupon strip.
        start(DetailActivity.class, new Intent().putExtra("data", JACKET.replace("tb1006", "tb1010").replace("\"coupon\":2", "\"coupon\":0")));
        HistoryActivity history = start(HistoryActivity.class, new Intent());
        RecyclerView rv = list(history, R.id.history_recycler_view);
        assertEquals(View.INVISIBLE, rv.getChildAt(0).findViewById(R.id.recyc_history_coupon_layout).getVisibility());
        rv.getChildAt(0).findViewById(R.id.recyc_history_cancel).performClick();
        // Laid out again after the delete so the remaining row is bound afresh.
        rv = list(history, R.id.history_recycler_view);
        assertEquals(1, rv.getChildCount());
        assertEquals(PriceFormatter.format(2f) + "元", ((TextView) rv.getChildAt(0).findViewById(R.id.recyc_history_coupon)).getText().toString());
        // The row now shows the jacket's 2 yuan coupon with the strip visible, so the hidden state
        // of the deleted row did not stay on it.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.recyc_history_coupon_layout).getVisibility());
    }

    private static String allText(View view) {
        // A TextView adds its text and a newline; any other view adds nothing of its own.
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        // Walks children depth first only when the view is a ViewGroup, collecting every text in
        // the tree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void pddDetailShowsShopSalesImagesAndRecommendationsFirstTimeAndFromTheCache() {
        // The first visit loads from the server; the second repeats the same checks with the item
        // already cached.
        for (int visit = 0; visit < 2; visit++) {
            DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("sid", "pdd1041").putExtra("fcode", 0).putExtra("shop_type", 2));
            TestServer.idleUntil(() -> !((BaseQuickAdapter<?, ?>) list(detail, R.id.detail_recycler_view).getAdapter()).getData().isEmpty());
            assertEquals("好物小铺", text(detail, R.id.detail_info_shop_name));
            assertEquals("5516已购买", text(detail, R.id.detail_info_sales));
            assertEquals(3, list(detail, R.id.detail_more_recycler).getAdapter().getItemCount());
            List<?> recommended = ((BaseQuickAdapter<?, ?>) list(detail, R.id.detail_recycler_view).getAdapter()).getData();
            assertTrue(recommended.size() > 1);
            for (Object same : recommended) {
                // Every recommendation has user_type 2, the same platform as the item shown.
                assertEquals(2, ((GuessLikeBean) same).getUser_type());
            }
            // Fails if any text on screen contains "null", and prints all the texts as its
            // message.
            assertFalse(allText(detail.getWindow().getDecorView()), allText(detail.getWindow().getDecorView()).contains("null"));
            detail.onBackPressed();
        }
    }

    @Test
    public void collectedPddAndBrowsedTmallItemsOpenWithTheirPlatform() {
        DetailActivity pdd = start(DetailActivity.class, new Intent().putExtra("sid", "pdd1041").putExtra("fcode", 0).putExtra("shop_type", 2));
        TestServer.idleUntil(() -> text(pdd, R.id.detail_info_title).length() > 0);
        pdd.findViewById(R.id.detail_btm_collect).performClick();
        CollectActivity collect = start(CollectActivity.class, new Intent());
        list(collect, R.id.collection_recycler_view).getChildAt(0).performClick();
        // Opening the collected item must show the Pinduoduo price label and the sales loaded
        // earlier.
        DetailActivity collected = start(DetailActivity.class, nextStarted(collect));
        assertEquals("拼多多价:" + PriceFormatter.format(39.9f), text(collected, R.id.detail_info_sprice));
        assertEquals("5516已购买", text(collected, R.id.detail_info_sales));

        DetailActivity tmall = start(DetailActivity.class, new Intent().putExtra("sid", "tm1022").putExtra("fcode", 0).putExtra("shop_type", 1));
        TestServer.idleUntil(() -> text(tmall, R.id.detail_info_title).length() > 0);
        HistoryActivity history = start(HistoryActivity.class, new Intent());
        RecyclerView rv = list(history, R.id.history_recycler_view);
        // Finds the skirt's row by name, since history may hold other items.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i).findViewById(R.id.recyc_history_name)).getText().toString().contains("女装 高腰半身裙新款")) {
                rv.getChildAt(i).performClick();
            }
        }
        DetailActivity browsed = start(DetailActivity.class, nextStarted(history));
        assertEquals("天猫价:" + PriceFormatter.format(39.9f), text(browsed, R.id.detail_info_sprice));
        assertEquals("9832已购买", text(browsed, R.id.detail_info_sales));
    }

    @Test
    public void shareOpensPosterWithConvertedLink() {
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("data", JACKET));
        detail.findViewById(R.id.detail_btm_share).performClick();
        TestServer.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dialog_share_wechat) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wechat).performClick();
        Intent intent = nextStarted(detail);
        assertEquals(ShareBaobeiActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("channel", -1));
        WareBean bean = JSON.parseObject(intent.getStringExtra("bean"), WareBean.class);
        // The link is converted before the poster opens and starts with the Taobao click-link
        // prefix.
        assertTrue(bean.getCrslink().startsWith("https://s.click.taobao.com/"));

        ShareBaobeiActivity poster = start(ShareBaobeiActivity.class, intent);
        assertEquals("男装 牛仔夹克新款", text(poster, R.id.detail_share_title));
        assertEquals("分享给微信好友", text(poster, R.id.detail_share_btn));
        assertNotNull(((ImageView) poster.findViewById(R.id.detail_share_erweima)).getDrawable());
        View button = poster.findViewById(R.id.detail_share_btn_layout);
        // Sends raw down and up touch events instead of performClick, so the button gets a real
        // touch sequence.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent chooser = shadowOf(poster).getNextStartedActivity();
        // The chooser wraps a send intent, whose action is checked inside EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void buyOpensConvertedLinkOnceTaobaoIsInstalled() {
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("data", JACKET));
        detail.findViewById(R.id.detail_btm_purchase).performClick();
        // Without the Taobao app installed, buying only shows a toast; the idle clears what that
        // posted.
        assertEquals("请先安装手机淘宝", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Installs a package under the Taobao package name, so the next press starts a view
        // intent.
        shadowOf(detail.getPackageManager()).installPackage(taobao);
        detail.findViewById(R.id.detail_btm_purchase).performClick();
        Intent intent = nextStarted(detail);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The view intent opens the converted link.
        assertTrue(intent.getDataString().startsWith("https://s.click.taobao.com/"));
    }

    @Test
    public void noCouponHidesTheStripAndAFailedConversionSaysSo() {
        String noCoupon = "{\"sid\":\"nosuch\",\"sname\":\"X\",\"sprice\":19.9,\"coupon\":0,\"syprice\":25,\"sales\":3}";
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("data", noCoupon));
        // A zero coupon hides the coupon strip entirely.
        assertEquals(View.GONE, detail.findViewById(R.id.detail_info_coupon).getVisibility());
        // The platform price shows syprice, 25, rather than sprice, 19.9.
        assertEquals("淘宝价:" + PriceFormatter.format(25f), text(detail, R.id.detail_info_sprice));

        detail.findViewById(R.id.detail_btm_share).performClick();
        // The unknown sid makes link conversion fail, which the screen reports by toast.
        TestServer.idleUntil(() -> "获取图文信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void videoDetailShowsPricesAndChat() {
        String goods = "{\"itemid\":\"tb1001\",\"videoid\":\"v9\",\"itemshorttitle\":\"T\",\"itemprice\":\"20\",\"itemendprice\":\"15\",\"couponmoney\":\"5\",\"fcode\":0}";
        VideoDetailActivity video = start(VideoDetailActivity.class, new Intent().putExtra("data", goods));
        // The end price is shown as the raw float text, unlike the other prices, which go through
        // PriceFormatter.
        assertEquals("￥15.0", text(video, R.id.video_detail_btm_price));
        assertEquals("￥" + PriceFormatter.format(20f), text(video, R.id.video_detail_btm_sprice));
        assertEquals(PriceFormatter.format(5f) + "元券", text(video, R.id.video_detail_btm_coupon));
        assertEquals("立即购买", text(video, R.id.video_detail_btm_cop));
        assertEquals("T", ((StandardGSYVideoPlayer) video.findViewById(R.id.video_detail_player)).getTitleTextView().getText().toString());

        RecyclerView chat = video.findViewById(R.id.video_detail_chat_list);
        // Each round moves the test clock 2 s at a time until one more chat line shows, six lines
        // in all.
        for (int i = 0; i < 6; i++) {
            final int shown = i;
            TestServer.idleUntil(() -> {
                clock.advanceTimeBy(2, TimeUnit.SECONDS);
                return chat.getAdapter().getItemCount() > shown;
            });
        }
        assertEquals(6, chat.getAdapter().getItemCount());
    }

    /** Points the app at a server answering each path with its body. */
    private static HttpServer answering(String... pathsAndBodies) throws Exception {
        // Binds to the loopback address on a free port, with the default backlog.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Arguments come as path, body pairs; each path answers 200 with its fixed body whatever
        // the request.
        for (int i = 0; i < pathsAndBodies.length; i += 2) {
            byte[] body = pathsAndBodies[i + 1].getBytes(StandardCharsets.UTF_8);
            server.createContext("/" + pathsAndBodies[i], exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
        }
        server.start();
        // The property stays set to this server until the next setUp calls TestServer.start again.
        System.setProperty("glory.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    @Test
    public void videoDetailWithTwoSmallImagesAndOnlyALongLinkChatsAndBuys() throws Exception {
        String longLink = "https://uland.taobao.com/coupon/edetail?itemId=tb1001";
        HttpServer server = answering(
                "goods/video/detail", "{\"code\":1,\"data\":[{\"itemtitle\":\"T\",\"itempic\":\"p\",\"itemshorttitle\":\"S\",\"itemdesc\":\"D\",\"smallImageList\":[\"a\",\"b\"]}]}",
                "convert/taobao", "{\"error\":0,\"result\":1,\"data\":{\"coupon_click_url\":\"" + longLink + "\"}}");
        try {
            String goods = "{\"itemid\":\"tb1001\",\"videoid\":\"v9\",\"itemshorttitle\":\"T\",\"itemprice\":\"20\",\"itemendprice\":\"15\",\"couponmoney\":\"5\",\"fcode\":0}";
            VideoDetailActivity video = start(VideoDetailActivity.class, new Intent().putExtra("data", goods));
            RecyclerView chat = video.findViewById(R.id.video_detail_chat_list);
            TestServer.idleUntil(() -> {
                clock.advanceTimeBy(2, TimeUnit.SECONDS);
                // With two small images from this server, the chat stops growing at five lines.
                return chat.getAdapter().getItemCount() == 5;
            });
            video.findViewById(R.id.video_detail_btm_btn_layout).performClick();
            // The buy button opens the long link, since the conversion answer holds no other link.
            assertEquals(longLink, nextStarted(video).getDataString());
        } finally {
            // Stops the server at once, even when the test fails.
            server.stop(0);
        }
    }

    @Test
    public void videoDetailWithoutItsDataClosesAfterTheToast() {
        // An empty data string shows a toast and finishes the screen.
        VideoDetailActivity empty = start(VideoDetailActivity.class, new Intent().putExtra("data", ""));
        assertEquals("数据不完整无法加载", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
        // An intent with no data extra at all finishes the screen as well.
        assertTrue(start(VideoDetailActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void videoListOpensVideoDetail() {
        VideoListActivity videos = start(VideoListActivity.class, new Intent());
        RecyclerView rv = list(videos, R.id.video_list_recycler_view);
        // Waits until the server's videos fill the list with more than one row.
        TestServer.idleUntil(() -> list(videos, R.id.video_list_recycler_view).getAdapter().getItemCount() > 1);
        rv.getChildAt(0).performClick();
        Intent intent = nextStarted(videos);
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the video as JSON text that holds its videoid.
        assertTrue(intent.getStringExtra("data").contains("\"videoid\""));
    }

    @Test
    public void schoolOpensTheSavingGuide() {
        SchoolActivity school = start(SchoolActivity.class, new Intent());
        RecyclerView rv = list(school, R.id.school_recycler_view);
        // The school list holds a single guide.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("省钱攻略,教你如何购物更省", ((TextView) rv.getChildAt(0).findViewById(R.id.school_item_title)).getText().toString());
        rv.getChildAt(0).performClick();
        Intent intent = nextStarted(school);
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        // The guide opens in H5Activity with its short title passed as an extra.
        assertEquals("省钱攻略", intent.getStringExtra("title"));
    }
}
