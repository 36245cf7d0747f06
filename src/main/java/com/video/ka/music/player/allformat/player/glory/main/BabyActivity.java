/*
 * Shows a screen of six stage tabs above a swipeable pager, with a back button sized from
 * unitSize. stageTitleIds and stageCodes are parallel arrays: index i gives both the tab title and
 * the code passed to MaterialFragment.newInstance for page i, so they must keep the same length
 * and order. initViews sets up the pager adapter first, then the tab strip built by
 * indicatorAdapter, and then binds the two with MagicIndicatorHelper so tab and page move
 * together. The four @BindView fields must be filled before initViews runs, because it uses all of
 * them.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.CommonNavigator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicatorHelper;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.CommonNavigatorAdapter;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerTitleView;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.indicator.LinePagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.view.SimplePagerTitleView;

public class BabyActivity extends BaseActivity {
    /**
     * Tab titles in page order. Its length sets the tab count here and the page count through
     * BabyPagerAdapter.getCount.
     */
    private int[] stageTitleIds = new int[]{
            R.string.muy_stage_a
            , R.string.muy_stage_b
            , R.string.muy_stage_c
            , R.string.muy_stage_d
            , R.string.muy_stage_e
            , R.string.muy_stage_f
    };
    /**
     * Per-page codes, matched to stageTitleIds by index. getItem reads stageCodes[position], so a
     * shorter array would throw ArrayIndexOutOfBoundsException for the last pages.
     */
    private String[] stageCodes = new String[]{
            "4040"
            , "4041"
            , "4042"
            , "4043"
            , "4044"
            , "4045"
    };

    /**
     * Builds the tab strip's views on demand: one title view per index plus a line indicator, both
     * using the theme colour for the selected state.
     */
    private CommonNavigatorAdapter indicatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return stageTitleIds.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
            simplePagerTitleView.setNormalColor(Color.DKGRAY);
            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme));
            simplePagerTitleView.setText(getString(stageTitleIds[index]));
            simplePagerTitleView.setTextSize(14);
            // Tapping a title moves the pager. Swipes reach the tab strip through
            // MagicIndicatorHelper.bind below.
            simplePagerTitleView.setOnClickListener(v -> {
                mViewPager.setCurrentItem(index);
            });
            simplePagerTitleView.setBackgroundColor(Color.TRANSPARENT);
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            linePagerIndicator.setColors(getResources().getColor(R.color.theme));
            linePagerIndicator.setRoundRadius(10);
            return linePagerIndicator;
        }
    };

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sizes scale with unitSize. For example, 120px gives a 72px square back button with
        // 15px margins and padding, and a 96px-high scroll strip.
        int spacing = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        // These params assume mBack's parent is a RelativeLayout, which CENTER_VERTICAL needs. A
        // different parent would need its own LayoutParams type.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(backSize, backSize);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(spacing, spacing, spacing, spacing);
        mBack.setLayoutParams(params);
        mBack.setPadding(spacing, spacing, spacing, spacing);
        mBack.setOnClickListener(v -> finish());

        // LinearLayout params, so mScroll must sit in a LinearLayout. The height is unitSize * 0.8
        // truncated to an int.
        mScroll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , (int) (unitSize * 0.8)));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pages are held by the activity's support FragmentManager, and page 0 is shown first.
        PagerAdapter adapter = new BabyPagerAdapter(fragmentManager);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(indicatorAdapter);

        mIndicator.setNavigator(commonNavigator);

        MagicIndicatorHelper.bind(mIndicator, mViewPager);

        // The counts come from the two fixed private arrays, which nothing reassigns. This refresh
        // is therefore the only one the pager gets.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby;
    }

    @BindView(R.id.muying_back)
    ImageView mBack;
    @BindView(R.id.muying_scrollview)
    ScrollView mScroll;
    @BindView(R.id.muying_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.muying_viewpager)
    ViewPager mViewPager;

    /**
     * Serves one MaterialFragment per stage. FragmentPagerAdapter calls getItem only when its
     * FragmentManager holds no fragment for that item id yet.
     */
    private class BabyPagerAdapter extends FragmentPagerAdapter {

        public BabyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return stageTitleIds.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return MaterialFragment.newInstance(stageCodes[position]);
        }

        /**
         * The item id equals the position, so page 2 is always tagged 2 and reused for the same
         * stage code.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

    }
}
