/*
 * Builds a horizontally scrolling row of tab titles with an indicator layered behind them, both
 * supplied by a CommonNavigatorAdapter. Setting an adapter, or any data change it reports through
 * the registered observer, tears the views down and rebuilds them, keeping the selected index when
 * it still fits. The three page callbacks, fed by MagicIndicator, update which title is selected,
 * move the indicator and scroll the chosen title toward the middle.
 */
package com.video.ka.music.player.allformat.player.glory.core.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.CommonNavigatorAdapter;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一排可横向滚动的标题，指示器画在标题下面
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private final List<View> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private int currentIndex;
    /**
     * Rebuilds the whole bar whenever the adapter reports a change.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Skipping the same adapter avoids registering the observer twice; the old adapter is
        // unregistered so that its changes stop rebuilding this bar.
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        init();
    }

    private void init() {
        removeAllViews();
        titles.clear();
        indicator = null;
        if (adapter == null) return;
        Context context = getContext();
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        LinearLayout titleContainer = new LinearLayout(context);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Title views must be Views that also implement IPagerTitleView, since onPageSelected
            // casts them to that type.
            View title = (View) adapter.getTitleView(context, i);
            titleContainer.addView(title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titles.add(title);
        }
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            indicator.onPositionDataProvide(titles);
            // The indicator is added before the titles so it draws underneath them, and it
            // receives the title views to size itself against.
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Restores the selection after a rebuild: with the index at 4 and only 3 titles left, the
        // selection falls back to 0.
        onPageSelected(currentIndex < titles.size() ? currentIndex : 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (i == position) {
                title.onSelected(i, titles.size());
            } else {
                title.onDeselected(i, titles.size());
            }
        }
        if (indicator != null) indicator.onPageSelected(position);
        if (position < titles.size()) {
            View title = titles.get(position);
            // Centers the title in the bar: a title at left 300 and width 100 in a 400-wide bar
            // scrolls to 350 - 200 = 150. With no titles this step is skipped, so scrollView is
            // not touched before an adapter is set.
            scrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - getWidth() / 2, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }
}
