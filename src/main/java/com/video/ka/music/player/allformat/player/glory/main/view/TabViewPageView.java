/*
 * Builds a tab header as a Tangram cell by inflating tj_home_tab_view into this LinearLayout
 * during construction and looking up its scroll view, indicator and pager. The three binding
 * callbacks do nothing, so cell data never changes what it shows.
 */
package com.video.ka.music.player.allformat.player.glory.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;
import com.video.ka.music.player.allformat.player.glory.main.R;

/**
 * 上方导航标签
 */
public class TabViewPageView extends LinearLayout implements ITangramViewLifeCycle {


  ScrollView scrollView;
  MagicIndicator mIndicator;
  ViewPager mViewPager;

  /**
   * This and the two-arg constructor lead to the three-arg one, so the tab layout is inflated
   * however the view is made.
   */
  public TabViewPageView(Context context) {
    this(context, null);
  }

  public TabViewPageView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TabViewPageView(final Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void initViews() {
    // With this as root, inflate attaches the layout's views as children of this view, so the
    // findViewById calls that follow search that inflated tree.
    inflate(getContext(), R.layout.tj_home_tab_view, this);
    ScrollView scroll = findViewById(R.id.tj_home_tab_scroll_view);
    MagicIndicator indicator = findViewById(R.id.tj_home_tab_view_magic_indicator);
    ViewPager pager = findViewById(R.id.tj_home_tab_view_pager);
  }

  @Override public void postBindView(BaseCell cell) {
  }

  @Override public void cellInited(BaseCell cell) {

  }

  @Override public void postUnBindView(BaseCell cell) {
  }


}
