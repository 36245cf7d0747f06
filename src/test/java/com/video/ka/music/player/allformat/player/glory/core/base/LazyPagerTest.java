/*
 * Checks that BaseLazyLoadFragment calls lazyLoad exactly once per page in a ViewPager backed by a
 * FragmentPagerAdapter, counting calls in Page.loads. Pages 0 to 2 are selected in turn and then
 * page 0 again, with the main looper idled after each change so pending fragment transactions
 * complete.
 */
package com.video.ka.music.player.allformat.player.glory.core.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.video.ka.music.player.allformat.player.glory.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyPagerTest {
    /**
     * Only the lazyLoad hook matters here, so the shared refresh layout is reused.
     */
    public static class Page extends BaseLazyLoadFragment {
        int loads;

        @Override protected int getLayoutId() { return R.layout.layout_refresh_empty; }
        @Override protected void lazyLoad() { loads++; }
    }

    @Test
    public void eachPageLoadsOnceWhenSelected() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // FragmentPagerAdapter tags its fragments with the pager's view id, so the pager needs one
        // before the adapter is set.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        Page[] pages = {new Page(), new Page(), new Page()};
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @NonNull @Override public Fragment getItem(int position) { return pages[position]; }
            @Override public int getCount() { return pages.length; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The initially selected page has loaded once after the first idle.
        assertEquals(1, pages[0].loads);
        for (int i = 1; i < 3; i++) {
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, pages[i].loads);
        }
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to page 0 must not load it again; its count stays at 1.
        assertEquals(1, pages[0].loads);
    }
}
