/*
 * Keeps a MagicIndicator in step with a ViewPager by adding a page-change listener that forwards
 * every scroll, selection and state event to the indicator.
 */
package com.video.ka.music.player.allformat.player.glory.core.view.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * 让MagicIndicator跟随ViewPager
 */
public class MagicIndicatorHelper {
    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        // Each call adds another listener, so binding the same pair twice forwards every event
        // twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
