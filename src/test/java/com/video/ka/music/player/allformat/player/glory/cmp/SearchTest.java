/*
 * Drives the search screens end to end under Robolectric against the local server that TestServer
 * starts. Each test opens SearchActivity with a keyword and a platform tab, clicks its search
 * button, follows the started intent into SearchResultActivity, and reads the SearchListFragment
 * pages of its pager. Results arrive asynchronously, so every check on list contents waits through
 * TestServer.idleUntil. It waits either for a row count (await) or for the adapter's list object
 * to be replaced (reload). The tests also change server.config to select how list rows open, and
 * put the value back afterwards.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.video.ka.music.player.allformat.player.glory.MainActivity;
import com.video.ka.music.player.allformat.player.glory.TestServer;
import com.video.ka.music.player.allformat.player.glory.core.bean.SearchBean;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.SearchAdapter;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PrefUtils;
import com.video.ka.music.player.allformat.player.glory.main.SubFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        // Every result page loads from this server, so it must be running before any activity is
        // built.
        TestServer.start();
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debounce, which is static, open again for the next test
        ShadowLooper.idleMainLooper();
    }

    /** Opens the results as SearchActivity does for the given keyword, on the given tab. */
    private static SearchResultActivity results(String keyword, int platformType) {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        search.putExtra("keyword", keyword);
        search.putExtra("platformType", platformType);
        // setup() runs create, start and resume, so the extras are read and the views are bound
        // before the button is clicked.
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        page.findViewById(R.id.search_btn).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so the activity built
        // below gets exactly the intent SearchActivity composed, extras included.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
    }

    private static SearchListFragment page(SearchResultActivity activity, int position) {
        // Finds a page by the default FragmentPagerAdapter tag "android:switcher:<pager
        // id>:<position>"; a page that has not been created yet gives null here.
        return (SearchListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.srch_rlt_view_pager + ":" + position);
    }

    private static List<SearchBean> items(SearchListFragment fragment) {
        // Reads the adapter's current backing list; reload relies on a new answer installing a
        // different list object.
        return ((SearchAdapter) fragment.searchRecyclerView.getAdapter()).getData();
    }

    private static List<SearchBean> await(SearchListFragment fragment, int count) {
        // The wait needs the exact size, so with count 3 it ends only when exactly three rows are
        // shown.
        TestServer.idleUntil(() -> items(fragment).size() == count);
        return items(fragment);
    }

    /** Runs the action and waits for the page-1 answer it asks for (a new list replaces the old). */
    private static List<SearchBean> reload(SearchListFragment fragment, Runnable action) {
        List<SearchBean> before = items(fragment);
        action.run();
        // Compares by identity, not by content, so an answer with the same items still ends the
        // wait; an action that only changed the old list in place would not.
        TestServer.idleUntil(() -> items(fragment) != before);
        return items(fragment);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Sends a real down and up pair at (1,1) instead of performClick, so the sort views' touch
        // handling runs as it would for a finger; both events share one timestamp.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void keywordListsMatchingTaobaoItemsAndTappingOneOpensItsDetail() {
        SearchResultActivity activity = results("连衣裙", 0);
        SearchListFragment taobao = page(activity, 0);
        // This keyword answers with three rows on tab 0.
        List<SearchBean> list = await(taobao, 3);
        for (SearchBean bean : list) {
            assertTrue(bean.getTitle().contains("连衣裙"));
            // user_type 2 is what the tab-1 items carry (see the pdd test), so no tab-0 row may
            // have it.
            assertTrue(bean.getUser_type() != 2);
        }
        // A RecyclerView creates no view holders until it is measured and laid out; 1080x1920
        // leaves room for the rows, so position 0 has a holder.
        taobao.searchRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        taobao.searchRecyclerView.layout(0, 0, 1080, 1920);
        taobao.searchRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // A non-empty sid shows the row's id was passed on to the detail screen.
        assertTrue(detail.getStringExtra("sid").length() > 0);
    }

    /** The first item's row, below any header. */
    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Uses the header count as the position, so with one header the first data row is adapter
        // position 1, and with none it is 0.
        return list.findViewHolderForAdapterPosition(((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount()).itemView;
    }

    /** The go-to-Taobao dialog is open; its button opens the converted link. */
    private static String goTaobao(Activity opener) {
        // The row click must have opened this dialog, since getLatestDialog returns the most
        // recently shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.d_go_tb_sure).performClick();
        // The button's link comes back from the server, so this waits until a start is queued;
        // peek leaves it in the queue for the get below.
        TestServer.idleUntil(() -> shadowOf(opener).peekNextStartedActivity() != null);
        return shadowOf(opener).getNextStartedActivity().getDataString();
    }

    @Test
    public void theServersOpenModeOpensListItemsInTheGoTaobaoDialogOrTheDetail() throws InterruptedException {
        StandInServer server = TestServer.start();
        // "settings" selects the open mode the app stores: 0 here, then 1 further down.
        server.config.put("settings", "0");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // MainActivity fetches settings on start and stores them under "ware_open_mode", so
            // mode 0 is in place before the search runs.
            TestServer.idleUntil(() -> PrefUtils.contains(RuntimeEnvironment.getApplication(), "ware_open_mode"));
            SearchResultActivity activity = results("连衣裙", 0);
            await(page(activity, 0), 3);
            firstRow(page(activity, 0).searchRecyclerView).performClick();
            // In mode 0 a row opens DetailActivity directly.
            assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            server.config.put("settings", "1");
            // A fresh MainActivity is built to fetch the changed setting; the wait below confirms
            // the stored mode became 1 before searching again.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestServer.idleUntil(() -> AppUtils.getWareOpenMode(main) == 1);
            activity = results("连衣裙", 0);
            await(page(activity, 0), 3);
            firstRow(page(activity, 0).searchRecyclerView).performClick();
            // In mode 1 the same row opens the dialog instead, and its button opens the returned
            // link.
            assertTrue(goTaobao(activity).startsWith("https://s.click.taobao.com/"));

            ViewPager pager = main.findViewById(R.id.main_view_pager);
            // The main pager gets its pages from the server; a count of 6 means they have arrived.
            TestServer.idleUntil(() -> pager.getAdapter().getCount() == 6);
            pager.setCurrentItem(1);
            // Idling runs the fragment transactions that selecting item 1 queued, so the child
            // fragments exist for the lookup below.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment home = main.getSupportFragmentManager().findFragmentById(com.video.ka.music.player.allformat.player.glory.R.id.native_container);
            // Takes the first SubFragment child of the home fragment; its list rows follow the
            // same open mode as search results.
            Fragment category = home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof SubFragment).findFirst().get();
            RecyclerView list = category.getView().findViewById(R.id.sub_list_recycler);
            TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
            firstRow(list).performClick();
            assertTrue(goTaobao(main).startsWith("https://s.click.taobao.com/"));
        } finally {
            // Puts "settings" back to 1 even when an assertion fails, so the config is not left in
            // mode 0.
            server.config.put("settings", "1");
        }
    }

    @Test
    public void pddTabListsPddItemsSortedByPriceBothWaysAndCouponOnly() {
        SearchResultActivity activity = results("新款", 1);
        SearchListFragment pdd = page(activity, 1);
        // platformType 1 makes the result pager start on tab 1.
        assertEquals(1, activity.mViewPager.getCurrentItem());
        // Five rows come back, and the first carries this tab's user_type 2.
        assertEquals(2, await(pdd, 5).get(0).getUser_type());

        // The same sort control tapped twice flips direction: descending first, then ascending;
        // only the first and fifth rows are compared.
        List<SearchBean> desc = reload(pdd, () -> tap(pdd.searchSortB));
        assertTrue(desc.get(0).getZk_final_price() > desc.get(4).getZk_final_price());
        List<SearchBean> asc = reload(pdd, () -> tap(pdd.searchSortB));
        assertTrue(asc.get(0).getZk_final_price() < asc.get(4).getZk_final_price());

        // The coupon-only filter leaves two rows, each with a positive coupon.
        List<SearchBean> withCoupon = reload(pdd, pdd.searchSortCouponBtn::performClick);
        assertEquals(2, withCoupon.size());
        for (SearchBean bean : withCoupon) {
            assertTrue(bean.getCoupon() > 0);
        }
    }

    @Test
    public void taobaoSortsTappedWithinASecondEachReload() {
        SearchListFragment taobao = page(results("连衣裙", 0), 0);
        await(taobao, 3);
        List<SearchBean> byPrice = reload(taobao, () -> tap(taobao.searchSortB));
        // Checks ordering without fixing its direction: the two neighbouring comparisons must
        // agree. For example, prices 10, 20, 30 give true == true, and 30, 20, 10 give false ==
        // false, while 10, 30, 20 gives true == false and fails.
        assertTrue((byPrice.get(0).getZk_final_price() < byPrice.get(1).getZk_final_price()) == (byPrice.get(1).getZk_final_price() < byPrice.get(2).getZk_final_price()));
        List<SearchBean> bySales = reload(taobao, () -> tap(taobao.searchSortC));
        // The same direction-free check, on sales volume after the second sort control.
        assertTrue((bySales.get(0).getVolume() < bySales.get(1).getVolume()) == (bySales.get(1).getVolume() < bySales.get(2).getVolume()));
    }

    @Test
    public void resultsRecreatedKeepTheirPlatformsAndTakeTheNextSearch() {
        SearchResultActivity first = results("连衣裙", 0);
        // Builds a second result activity from the first one's intent, then recreate() destroys
        // and rebuilds it, so its pages come back through saved state.
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, first.getIntent()).setup();
        SearchResultActivity activity = controller.recreate().get();
        SearchListFragment taobao = page(activity, 0);
        await(taobao, 3);
        // After recreation tab 1 still answers with its own platform's items.
        assertEquals(2, await(page(activity, 1), 1).get(0).getUser_type());
        activity.searchEdit.setText("T恤");
        activity.searchBtn.performClick();
        // The new keyword's answer must land in the tab-0 fragment found before the search, with
        // rows matching the new word.
        TestServer.idleUntil(() -> !items(taobao).isEmpty() && items(taobao).get(0).getTitle().contains("T恤"));
    }

    @Test
    public void searchedWordsShowAsTagsThatSearchAgainAndClear() {
        // Running a search stores its keyword in the history.
        results("连衣裙", 0);
        // Without extras SearchActivity shows the stored history list.
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        page.historyList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.historyList.layout(0, 0, 1080, 1920);
        // Tapping the first tag starts a search with that word as the keyword extra.
        page.historyList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("连衣裙", shadowOf(page).getNextStartedActivity().getStringExtra("keyword"));

        page.findViewById(R.id.search_history_clear).performClick();
        assertEquals(0, page.historyList.getAdapter().getItemCount());
        // A newly built activity also shows no history, so clearing reached the stored list, not
        // just the adapter.
        assertEquals(0, Robolectric.buildActivity(SearchActivity.class).setup().get().historyList.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        SearchListFragment taobao = page(results("好物", 0), 0);
        // The first page holds 30 rows.
        await(taobao, 30);
        // Lets more than a second of wall-clock time pass before asking for more.
        Thread.sleep(1100);
        // what the refresh layout does when the list is scrolled to its end
        taobao.searchSwipLayout.autoLoadMore();
        // autoLoadMore runs its callback through the main looper; idling one second of clock time
        // lets it fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second page adds ten rows, taking the count from 30 to 40.
        await(taobao, 40);
    }

    @Test
    public void noMatchShowsTheEmptyViewAndABlankSearchWithNoHintTheToast() {
        SearchResultActivity activity = results("无此商品", 0);
        SearchListFragment taobao = page(activity, 0);
        // With no match the fragment's empty view shows its text once the answer arrives.
        TestServer.idleUntil(() -> "没有找到您要的宝贝".contentEquals(taobao.emptyText.getText()));

        activity.searchEdit.setText("");
        // The hint is cleared as well, since the case tested is a blank search with no hint.
        activity.searchEdit.setHint("");
        activity.searchBtn.performClick();
        assertEquals("请输入要搜索的商品名称", ShadowToast.getTextOfLatestToast());
        // the keyboard's search key does the same
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two toasts in total: one from the button and one from the IME action.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
