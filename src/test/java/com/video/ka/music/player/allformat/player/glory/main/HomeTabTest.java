/*
 * Exercises the home tab end to end against TestServer: MainFragment's recommended feed built from
 * Tangram cells, its category pages, and the rank tabs of TjFragment. Most tests wait with
 * TestServer.idleUntil for a cell or item count. They then click a cell and read the next started
 * intent, or scroll a row into view and read its bound texts. The failure paths point the
 * glory.base.url system property at an unreachable address, and TestServer.start() is called again
 * afterwards so requests succeed in later steps.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tmall.wireless.tangram.core.adapter.GroupBasicAdapter;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.video.ka.music.player.allformat.player.glory.TestServer;
import com.video.ka.music.player.allformat.player.glory.cmp.BannerListActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.DetailActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.SearchActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home tab: the recommended feed and the category pages, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private AppCompatActivity host;

    @Before
    public void setUp() {
        TestServer.start();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches MainFragment synchronously, so its views exist before the main looper
        // is idled to start its loads.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<BaseCell> cells(String type) {
        // The feed's RecyclerView is backed by a Tangram GroupBasicAdapter, whose items are
        // BaseCells.
        GroupBasicAdapter<?, ?> adapter = (GroupBasicAdapter<?, ?>) ((RecyclerView) host.findViewById(R.id.home_tj_rv_list)).getAdapter();
        List<BaseCell> found = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BaseCell cell = (BaseCell) adapter.getItemByPosition(i);
            // Cells are matched on stringType, so a type name that never occurs gives an empty
            // list rather than an error.
            if (type.equals(cell.stringType)) found.add(cell);
        }
        return found;
    }

    @Test
    public void feedShowsBannersIconsAndRankItemsAndAnIconOpensItsScreen() {
        host.findViewById(R.id.main_search_bar).performClick();
        // The search bar opens SearchActivity before the feed has loaded.
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        TestServer.idleUntil(() -> cells("GoodsItemView").size() > 0);
        assertEquals(5, cells("SingleBannerView").size());
        assertEquals(5, cells("ImageTextView").size());
        assertEquals(20, cells("GoodsItemView").size());

        cells("ImageTextView").get(0).onClick(host.getWindow().getDecorView());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MaterialActivity.class.getName(), started.getComponent().getClassName());
        // The first icon cell opens MaterialActivity with mid "3786".
        assertEquals("3786", started.getStringExtra("mid"));

        cells("GoodsItemView").get(1).onClick(host.getWindow().getDecorView());
        started = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        String sid = started.getStringExtra("sid");
        // Opening a goods item must make the server record an event carrying that item's sid. The
        // server object is taken from TestServer.start().
        TestServer.idleUntil(() -> TestServer.start().events.stream().anyMatch(e -> sid.equals(e.get("sid"))));
    }

    @Test
    public void bannersAreAQuarterOfTheScreenTallAndPricesKeepTheirCents() {
        // the rank list is asked for only after the videos have come: wait for both
        TestServer.idleUntil(() -> cells("VideoListView").size() > 0 && cells("GoodsItemView").size() == 20);
        RecyclerView list = host.findViewById(R.id.home_tj_rv_list);
        int width = host.getResources().getDisplayMetrics().widthPixels;
        // Banner rows are a quarter of the screen width tall; for example, a 320-pixel-wide screen
        // gives 80.
        assertEquals(width / 4, list.getChildAt(0).getHeight());

        // the fourth video, 补水面膜: list price 8.8 with a 3 yuan coupon
        int row = ((GroupBasicAdapter<?, ?>) list.getAdapter()).findFirstPositionOfCell("VideoListView") + 3;
        // scrollToPosition followed by idling lays the row out. Otherwise
        // findViewHolderForAdapterPosition returns null for an off-screen row.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        View view = list.findViewHolderForAdapterPosition(row).itemView;
        // The 5.8 after-coupon price is 8.8 less the 3 coupon, with one decimal kept.
        assertEquals("￥5.8", ((TextView) view.findViewById(R.id.tg_main_video_item_price)).getText().toString());
        assertEquals("￥8.8", ((TextView) view.findViewById(R.id.tg_main_video_item_sprice)).getText().toString());

        row = ((GroupBasicAdapter<?, ?>) list.getAdapter()).findFirstPositionOfCell("GoodsItemView");
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        view = list.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("原价:19.9", ((TextView) view.findViewById(R.id.tj_list_sprice)).getText().toString());
    }

    @Test
    public void aReusedGoodsCardShowsItsOwnItemsCoupon() {
        TestServer.idleUntil(() -> cells("GoodsItemView").size() == 20);
        RecyclerView list = host.findViewById(R.id.home_tj_rv_list);
        GroupBasicAdapter<?, ?> adapter = (GroupBasicAdapter<?, ?>) list.getAdapter();
        // Walks every goods row, so bound holders get recycled for later items. A coupon left
        // visible from a previous item would then be caught.
        for (int row = adapter.findFirstPositionOfCell("GoodsItemView"); row < adapter.getItemCount(); row++) {
            list.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            View coupon = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tj_list_coupon);
            // The coupon view is visible exactly when the cell's couponmoney is above 0.
            assertEquals(((BaseCell) adapter.getItemByPosition(row)).optDoubleParam("couponmoney") > 0, coupon.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void eachFeedItemOpensWithItsOwnPlatform() {
        TestServer.idleUntil(() -> cells("GoodsItemView").size() == 20);
        for (BaseCell cell : cells("GoodsItemView")) {
            cell.onClick(host.getWindow().getDecorView());
            Intent started = shadowOf(host).getNextStartedActivity();
            String sid = started.getStringExtra("sid");
            // A sid starting with "pdd" expects shop_type 2, one starting with "tm" expects 1, and
            // any other expects 0. The default of −1 flags a missing extra, and the sid is the
            // assertion message.
            assertEquals(sid, sid.startsWith("pdd") ? 2 : sid.startsWith("tm") ? 1 : 0, started.getIntExtra("shop_type", -1));
        }
    }

    @Test
    public void typeTwoBannerOpensTheBannerListWithItsGoods() {
        TestServer.idleUntil(() -> cells("SingleBannerView").size() == 5);
        // The third banner opens BannerListActivity.
        cells("SingleBannerView").get(2).onClick(host.getWindow().getDecorView());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BannerListActivity.class.getName(), started.getComponent().getClassName());
        // That activity is built from the intent the banner started, so it receives the same
        // extras.
        BannerListActivity screen = Robolectric.buildActivity(BannerListActivity.class, started).setup().get();
        RecyclerView list = screen.findViewById(R.id.mat_recycler_view);
        TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 8);
        for (Object bean : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // All 8 goods the banner list loads have titles starting with the banner's category
            // word.
            assertTrue(((HdkBean) bean).getItemtitle().startsWith("男装"));
        }
    }

    @Test
    public void loadMoreAppendsRankItemsAndRefreshStartsOver() {
        TestServer.idleUntil(() -> cells("GoodsItemView").size() == 20);
        SmartRefreshLayout srl = (SmartRefreshLayout) ((RecyclerView) host.findViewById(R.id.home_tj_rv_list)).getParent();
        // Load more appends a second page of 20, giving 40. The 500 ms idle inside each poll lets
        // the layout's delayed work run.
        srl.autoLoadMore();
        TestServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return cells("GoodsItemView").size() == 40;
        });
        // Two more seconds let the load-more finish settling before the refresh starts. A refresh
        // then replaces the list with the first 20 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        srl.autoRefresh();
        TestServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return cells("GoodsItemView").size() == 20;
        });
    }

    @Test
    public void aPullToRefreshWhoseRequestFailsEndsTheRefresh() {
        TestServer.idleUntil(() -> cells("GoodsItemView").size() == 20);
        SmartRefreshLayout srl = (SmartRefreshLayout) ((RecyclerView) host.findViewById(R.id.home_tj_rv_list)).getParent();
        // Points requests at an unreachable address, so the refresh request fails.
        System.setProperty("glory.base.url", "http://127.0.0.1:1/");
        try {
            srl.autoRefresh();
            TestServer.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // The refresh must end, returning the layout to RefreshState.None, instead of
                // staying in progress.
                return srl.getState() == RefreshState.None;
            });
        } finally {
            // Restores working requests even if the wait above fails.
            TestServer.start();
        }
    }

    /** Opens the first category tab and returns its page. */
    private SubFragment categoryPage() {
        // The tab pager needs its 6 pages before page 1, the first category, can be selected.
        ViewPager pager = host.findViewById(R.id.main_view_pager);
        TestServer.idleUntil(() -> pager.getAdapter().getCount() == 6);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        SubFragment page = null;
        // MainFragment is the first fragment of the activity, and the category pages are among its
        // child fragments. The null check keeps the first SubFragment found; the result is null if
        // none is found.
        for (Fragment f : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (page == null && f instanceof SubFragment) page = (SubFragment) f;
        }
        return page;
    }

    @Test
    public void categoryTabListsItsProductsAndASubCategoryNarrowsThem() {
        SubFragment page = categoryPage();
        RecyclerView list = page.getView().findViewById(R.id.sub_list_recycler);
        // The category lists 9 products.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 9);

        // Choosing sub-category 0 narrows the list to 4 products, each titled with that
        // sub-category's word.
        page.onItemClick(null, list, 0);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        for (Object bean : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            assertTrue(((HdkBean) bean).getItemtitle().contains("连衣裙"));
        }
    }

    @Test
    public void aCategoryWhoseFirstPageFailedLoadsMoreAfterARefresh() {
        SubFragment page = categoryPage();
        RecyclerView list = page.getView().findViewById(R.id.sub_list_recycler);
        SmartRefreshLayout srl = page.getView().findViewById(R.id.sub_list_refresh);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 9);
        System.setProperty("glory.base.url", "http://127.0.0.1:1/");
        // A failed refresh on this page must empty the list and return to RefreshState.None.
        srl.autoRefresh();
        TestServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty() && srl.getState() == RefreshState.None;
        });
        TestServer.start();
        // With working requests again, a refresh loads the 9 products.
        srl.autoRefresh();
        TestServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return list.getAdapter().getItemCount() == 9 && srl.getState() == RefreshState.None;
        });
        // autoLoadMore returns true, so loading more is accepted after the earlier failure.
        assertTrue(srl.autoLoadMore());
    }

    /** Waits until the rank page at position has count items and no load is pending. */
    private static RecyclerView rankPage(Fragment tabs, int position, int count) {
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id and the
        // position, which is how the page at position is found.
        Fragment page = tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.tj_view_pager + ":" + position);
        RecyclerView list = page.getView().findViewById(R.id.tj_un_recycler_view);
        SmartRefreshLayout srl = page.getView().findViewById(R.id.tj_un_swip_layout);
        TestServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Both the expected count and RefreshState.None are required, so no load is still
            // running when the list is returned.
            return list.getAdapter().getItemCount() == count && srl.getState() == RefreshState.None;
        });
        return list;
    }

    @Test
    public void rankTabsComeBackAfterRecreationAndTheirRestoredPagesLoadMore() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The "tj" tag lets the test find the same TjFragment again after the activity is
        // recreated.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TjFragment(), "tj").commitNow();
        rankPage(screen.get().getSupportFragmentManager().findFragmentByTag("tj"), 1, 20);
        screen.recreate();
        Fragment tabs = screen.get().getSupportFragmentManager().findFragmentByTag("tj");
        // After recreate(), the restored page 1 shows 20 items again.
        rankPage(tabs, 1, 20);
        ((SmartRefreshLayout) tabs.getView().findViewById(R.id.tj_smart_refresh)).autoLoadMore();
        rankPage(tabs, 1, 40);
    }

    @Test
    public void aRankPageThatFailedToLoadMoreLoadsTheNextPageOnTheNextTry() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TjFragment(), "tj").commitNow();
        Fragment tabs = screen.get().getSupportFragmentManager().findFragmentByTag("tj");
        rankPage(tabs, 1, 20);
        SmartRefreshLayout srl = tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.tj_view_pager + ":1").getView().findViewById(R.id.tj_un_swip_layout);
        System.setProperty("glory.base.url", "http://127.0.0.1:1/");
        // This load-more fails against the unreachable address, so page 1 keeps its 20 items and
        // its layout returns to RefreshState.None.
        srl.autoLoadMore();
        rankPage(tabs, 1, 20);
        TestServer.start();
        // After TestServer.start(), the next load-more appends 20 more, reaching 40.
        srl.autoLoadMore();
        rankPage(tabs, 1, 40);
    }
}
