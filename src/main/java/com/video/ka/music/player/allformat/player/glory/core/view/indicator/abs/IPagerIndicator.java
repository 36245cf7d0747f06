/*
 * Defines the callbacks an indicator receives: the three pager events, with the same signatures as
 * ViewPager's listener, and the laid-out title views whose positions it aligns to.
 */
package com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs;

import android.view.View;

import java.util.List;

/**
 * 画在标题下面的指示器，跟随ViewPager的滑动和选中
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * @param titleViews 各个标题，布局后它们的位置就是指示器要对齐的位置
     */
    void onPositionDataProvide(List<View> titleViews);
}
