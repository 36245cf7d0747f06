/*
 * Robolectric tests that start the item-listing screens against TestServer, wait until each list's
 * adapter holds data, then tap an item and check the Intent sent to DetailActivity. start builds,
 * sets up and returns a screen after draining the main looper. openFirst waits for data, taps
 * position 0 and checks the started Intent. page finds a fragment at top level or one child level
 * down. setUp calls TestServer.start() before every test, and the last test points glory.base.url
 * at port 1 of localhost so its loads fail, then calls TestServer.start() again in its finally
 * block.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.video.ka.music.player.allformat.player.glory.TestServer;
import com.video.ka.music.player.allformat.player.glory.cmp.BannerListActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.DetailActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.TbMaterielBean;
import com.video.ka.music.player.allformat.player.glory.core.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** The item screens opened from the home feed list the stand-in's goods and open one. */
@RunWith(RobolectricTestRunner.class)
public class ItemScreensTest {

    @Before
    public void setUp() {
        // Runs before every test, so every screen below sends its requests to TestServer.
        TestServer.start();
    }

    /**
     * Sets the Intent's component to screen itself, so callers pass a bare Intent holding only
     * extras. setup() runs create, start, resume and visible, and idling the main looper then runs
     * whatever those steps posted before the activity is returned.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the list to fill, taps its first item and returns the screen that was started. */
    private static Intent openFirst(Activity screen, RecyclerView list) {
        // The list loads asynchronously, so this waits until the adapter holds at least one item;
        // tapping earlier would find no row at position 0.
        TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Calls the adapter's click listener directly rather than clicking a view, so the row need
        // not be laid out; position 0 is the first loaded item.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        // Gives the Intent the tap passed to startActivity, or null if nothing was started; it
        // must name DetailActivity and carry a data string.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getStringExtra("data"));
        return started;
    }

    /**
     * Checks each fragment of the activity, then that fragment's child fragments, and returns the
     * first instance of type found in that order. Deeper nesting is not searched, and null means
     * there was no match.
     */
    private static Fragment page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return child;
            }
        }
        return null;
    }

    @Test
    public void materialScreenListsItsMaterialsAndOpensOne() {
        // The title extra must reach mat_title unchanged.
        MaterialActivity screen = start(MaterialActivity.class, new Intent().putExtra("mid", "3786").putExtra("title", "好券直播"));
        assertEquals("好券直播", ((android.widget.TextView) screen.findViewById(R.id.mat_title)).getText().toString());
        Intent detail = openFirst(screen, screen.findViewById(R.id.mat_recycler_view));
        // A tap from MaterialActivity must carry reqcode 2019; getIntExtra's default of 0 would
        // show the extra missing.
        assertEquals(2019, detail.getIntExtra("reqcode", 0));
    }

    /**
     * Starts a fresh MaterialActivity for mid, waits for its first page and maps every loaded row
     * to its item id, keeping list order. Each row must be a TbMaterielBean or the cast throws.
     */
    private static List<String> materialIds(String mid) {
        RecyclerView list = start(MaterialActivity.class, new Intent().putExtra("mid", mid)).findViewById(R.id.mat_recycler_view);
        TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream().map(b -> ((TbMaterielBean) b).getItemId()).collect(Collectors.toList());
    }

    @Test
    public void eachMaterialListsItsOwnGoodsAndOneWithNoneShowsTheEmptyView() {
        // Two material ids must give different id lists. List equality also compares order, so the
        // same goods in another order would pass too.
        assertNotEquals(materialIds("3786"), materialIds("9660"));
        // mid 1 is expected to return no goods, so the adapter's empty layout must show its
        // no-data text.
        MaterialActivity none = start(MaterialActivity.class, new Intent().putExtra("mid", "1"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) none.findViewById(R.id.mat_recycler_view)).getAdapter();
        // Waits on the empty view's text rather than on the data size, because an empty list is
        // also the state before the load answers.
        TestServer.idleUntil(() -> "暂无数据".contentEquals(((TextView) adapter.getEmptyLayout().findViewById(R.id.recyc_list_empty_text)).getText()));
        assertTrue(adapter.getData().isEmpty());
    }

    @Test
    public void openModeOneShowsTheGoTaobaoDialogInsteadOfTheDetail() {
        // Stored before the activity starts, so the preference is already in place whenever the
        // screen reads it.
        PrefUtils.put(RuntimeEnvironment.getApplication(), "ware_open_mode", 1);
        MaterialActivity screen = start(MaterialActivity.class, new Intent().putExtra("mid", "3786"));
        RecyclerView list = screen.findViewById(R.id.mat_recycler_view);
        TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        // Calls the screen's own onItemClick directly. With mode 1 the tap must show a dialog and
        // start nothing, so getNextStartedActivity must stay null.
        screen.onItemClick((BaseQuickAdapter<?, ?>) list.getAdapter(), list, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void babyScreenHasSixStagesAndItsFirstStageOpensAnItem() {
        BabyActivity screen = start(BabyActivity.class, new Intent());
        // The pager must report six pages, one per stage.
        assertEquals(6, ((ViewPager) screen.findViewById(R.id.muying_viewpager)).getAdapter().getCount());
        // page returns the first MaterialFragment found at top level or one child level down, and
        // openFirst then runs on that page's list.
        Fragment stage = page(screen, MaterialFragment.class);
        openFirst(screen, stage.getView().findViewById(R.id.tab_page_recycler));
    }

    @Test
    public void nineScreenRecreatedKeepsOneNinePage() {
        // Built through the controller rather than start so that recreate() can be called on it.
        ActivityController<NineActivity> screen = Robolectric.buildActivity(NineActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate saves state, destroys the activity and builds a new one from that state.
        // Exactly one NineFragment must then exist: a restored fragment together with a newly
        // added one would count two.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NineFragment).count());
    }

    @Test
    public void nineScreenListsItsItemsAndOpensOne() {
        NineActivity screen = start(NineActivity.class, new Intent());
        Fragment tab = page(screen, NineSubFragment.class);
        openFirst(screen, tab.getView().findViewById(R.id.nine_sub_recycler));
    }

    @Test
    public void bannerSectionListsItsCategoryAndOpensOne() {
        BannerListActivity screen = start(BannerListActivity.class, new Intent().putExtra("section", 2).putExtra("title", "男装专场"));
        RecyclerView list = screen.findViewById(R.id.mat_recycler_view);
        openFirst(screen, list);
        // After the wait, the section-2 list must hold exactly eight items.
        assertEquals(8, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void aLoadMoreThatFailsAfterTheMaterialScreensClosedLeavesTheAppUp() {
        // Both controllers are kept so the test can tear the activities down itself; start is not
        // used, so the Intent names its class explicitly.
        ActivityController<MaterialActivity> material = Robolectric.buildActivity(MaterialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MaterialActivity.class).putExtra("mid", "3786")).setup();
        ActivityController<BabyActivity> baby = Robolectric.buildActivity(BabyActivity.class).setup();
        MaterialFragment stage = (MaterialFragment) page(baby.get(), MaterialFragment.class);
        RecyclerView materialList = material.get().findViewById(R.id.mat_recycler_view);
        RecyclerView stageList = stage.getView().findViewById(R.id.tab_page_recycler);
        // Both lists must have their first page before the base URL changes, so the only requests
        // that fail are the load-more calls below.
        TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) materialList.getAdapter()).getData().size() > 0
                && ((BaseQuickAdapter<?, ?>) stageList.getAdapter()).getData().size() > 0);
        // Port 1 on localhost makes the load-more requests below fail. It is set only after the
        // first pages have loaded, so those loads succeed.
        System.setProperty("glory.base.url", "http://127.0.0.1:1/");
        try {
            material.get().onLoadMore(material.get().findViewById(R.id.mat_smart_refresh));
            stage.onLoadMore(stage.getView().findViewById(R.id.tab_page_smart_refresh));
            // Both screens are destroyed while their failing requests may still be pending, so
            // each failure answers after teardown.
            material.pause().stop().destroy();
            baby.pause().stop().destroy();
            // Keeps idling for 500 ms of wall-clock time so that late failure callbacks run; an
            // exception thrown by any of them on the main looper would fail the test.
            long end = System.currentTimeMillis() + 500;
            TestServer.idleUntil(() -> System.currentTimeMillis() > end);
        } finally {
            // Runs even when the test ends early, so TestServer.start() is always called again.
            TestServer.start();
        }
    }
}
