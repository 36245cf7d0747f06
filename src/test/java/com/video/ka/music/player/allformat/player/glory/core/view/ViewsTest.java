/*
 * Checks three custom widgets under Robolectric: the tab indicator bound to a ViewPager, the badge
 * BadgeButton draws, and SwitchButton's toggle reports. The indicator test wires a pager adapter
 * and a navigator adapter, binds them with MagicIndicatorHelper.bind, then taps titles and reads
 * their colors after idling the main looper. The badge test renders the button into a bitmap with
 * native graphics and samples one pixel where the badge lands.
 */
package com.video.ka.music.player.allformat.player.glory.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.video.ka.music.player.allformat.player.glory.core.view.indicator.CommonNavigator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicatorHelper;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.CommonNavigatorAdapter;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerTitleView;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.indicator.LinePagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.view.SimplePagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * A field initializer, so each test method gets its own resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void indicatorShowsTitlesAndATapMovesThePager() {
        String[] titles = {"女装", "男装", "内衣"};
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        MagicIndicator indicator = new MagicIndicator(activity);
        ViewPager pager = new ViewPager(activity);
        // -1 is MATCH_PARENT for the width; the heights are fixed at 120 and 600 pixels, so both
        // views get laid out.
        root.addView(indicator, new LinearLayout.LayoutParams(-1, 120));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 600));
        activity.setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return titles.length; }
            // instantiateItem returns the page view itself, so identity is the right match.
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }
            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        CommonNavigator navigator = new CommonNavigator(activity);
        List<SimplePagerTitleView> views = new ArrayList<>();
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override public int getCount() { return titles.length; }
            // The navigator asks for one title per index, and each one is collected into views for
            // the assertions. Its click listener only moves the pager; recoloring comes back
            // through the binding.
            @Override public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView view = new SimplePagerTitleView(context);
                view.setNormalColor(Color.GRAY);
                view.setSelectedColor(Color.RED);
                view.setText(titles[index]);
                view.setOnClickListener(v -> pager.setCurrentItem(index));
                views.add(view);
                return view;
            }
            @Override public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                line.setMode(1);
                line.setColors(Color.RED);
                return line;
            }
        });
        indicator.setNavigator(navigator);
        // Lets page changes on the pager drive the indicator, which is what recolors the titles
        // after a tap.
        MagicIndicatorHelper.bind(indicator, pager);
        // Runs layout and the initial selection of page 0, so title 0 is already red.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("内衣", views.get(2).getText().toString());
        assertEquals(Color.RED, views.get(0).getCurrentTextColor());
        // Tapping the third title selects page 2; after idling, the selection color moves from the
        // first title to the third.
        views.get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Color.RED, views.get(2).getCurrentTextColor());
        assertEquals(Color.GRAY, views.get(0).getCurrentTextColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void badgeButtonDrawsTheUnreadCount() {
        BadgeButton button = new BadgeButton(activity);
        // Measuring and laying out give the button a 200 by 120 size. draw() needs this, because
        // Bitmap.createBitmap rejects a zero width or height.
        button.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 200, 120);
        // The radius is 8 dp in pixels, and the sample point lies one radius right of the
        // horizontal centre 100, one radius plus 2 down. For example, at density 2 the radius is
        // 16, so x = 100 + 24 − 8 = 116 and y = 18.
        float radius = 8 * activity.getResources().getDisplayMetrics().density;
        int x = (int) (100 + radius * 1.5f - radius / 2), y = (int) (radius + 2);
        // With no unread count the sampled pixel is not red; setting 2 makes the badge paint it
        // red.
        assertNotEquals(Color.RED, draw(button).getPixel(x, y));
        button.setUnreadMessage(2);
        assertEquals(Color.RED, draw(button).getPixel(x, y));
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void switchButtonTogglesAndReports() {
        SwitchButton button = new SwitchButton(activity);
        List<Boolean> reported = new ArrayList<>();
        button.setOnCheckedChangeListener((view, isChecked) -> reported.add(isChecked));
        // The first report is true, so the switch starts unchecked; the second click turns it back
        // off.
        button.performClick();
        button.performClick();
        assertEquals("[true, false]", reported.toString());
        assertTrue(!button.isChecked());
    }
}
