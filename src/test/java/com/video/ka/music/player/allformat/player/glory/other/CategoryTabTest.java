/*
 * Robolectric tests that add CategoryFragment or GuessFragment to a bare AppCompatActivity host
 * and drive them against TestServer. The first test picks a category through the sub panel, checks
 * that the pager moves to it, and opens a DetailActivity item from that page. The second points
 * glory.base.url at port 1 of localhost so that a refresh fails, then checks that the refresh ends
 * with an empty list. Each test calls TestServer.start() when it begins, and the second calls it
 * again in finally.
 */
package com.video.ka.music.player.allformat.player.glory.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.video.ka.music.player.allformat.player.glory.TestServer;
import com.video.ka.music.player.allformat.player.glory.cmp.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The category tab: the panel moves the pager to the picked category, whose page lists its goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    @Test
    public void panelMovesThePagerToThePickedCategoryWhosePageOpensAnItem() {
        TestServer.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryFragment tab = new CategoryFragment();
        // commitNow attaches the fragment synchronously, so its views can be found right away;
        // idling the looper then runs the work it posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = host.findViewById(R.id.type_viewpager);
        // Ten category pages are expected.
        assertEquals(10, pager.getAdapter().getCount());

        host.findViewById(R.id.type_sub_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, host.findViewById(R.id.type_sub_layout).getVisibility());
        RecyclerView grid = host.findViewById(R.id.type_sub_recycler);
        BaseQuickAdapter<?, ?> categories = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // Picks position 3 in the panel grid through its listener. The pick is then confirmed with
        // type_sub_sel_btn, after which the panel must be GONE and the pager must be on page 3.
        categories.getOnItemClickListener().onItemClick(categories, grid, 3);
        host.findViewById(R.id.type_sub_sel_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, host.findViewById(R.id.type_sub_layout).getVisibility());
        assertEquals(3, pager.getCurrentItem());

        // The tag follows the android:switcher:<pager id>:<position> form that
        // FragmentPagerAdapter gives its pages, so this finds the fragment for page 3 in the tab's
        // child manager.
        Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.type_viewpager + ":3");
        RecyclerView list = page.getView().findViewById(R.id.type_recycler_view);
        TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) list.getAdapter();
        goods.getOnItemClickListener().onItemClick(goods, list, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aGuessRefreshThatFailsWithNothingShownEndsTheRefresh() {
        TestServer.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Set before the fragment is added, so even its first load goes to port 1 of localhost and
        // fails.
        System.setProperty("glory.base.url", "http://127.0.0.1:1/");
        try {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GuessFragment()).commitNow();
            SmartRefreshLayout srl = host.findViewById(R.id.guess_smart_refresh);
            srl.autoRefresh();
            // Each check first advances the main looper by 500 ms so that posted callbacks and
            // refresh timing run; the wait ends once the layout is back in RefreshState.None.
            TestServer.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return srl.getState() == RefreshState.None;
            });
            // Nothing ever loaded, so the guess list must still be empty after the failed refresh.
            assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) host.findViewById(R.id.guess_recycler)).getAdapter()).getData().size());
        } finally {
            TestServer.start();
        }
    }
}
