/*
 * Builds the main screen: a rounded search bar that opens SearchActivity, and a tab strip above a
 * pager of category pages. categoryTitles is the shared state: its size is the count for both
 * MainPagerAdapter and MainTitleAdapter, and its keys run from 0 up so each key equals its tab
 * index. initSizes seeds the fixed first tab. initData wires both adapters and then fetches
 * categories, and onCategories appends one title per category and refreshes both adapters. Page 0
 * is always HomeTJFragment, and page i above 0 is a SubFragment for categories.get(i - 1).
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;
import com.video.ka.music.player.allformat.player.glory.cmp.SearchActivity;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseFragment;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkCat;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.CategoryCallback;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.CommonNavigator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicatorHelper;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.CommonNavigatorAdapter;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerTitleView;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.indicator.LinePagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.view.SimplePagerTitleView;

import java.util.List;

public class MainFragment extends BaseFragment {
    /**
     * Seeds key 0 with the fixed first title, so the strip and pager have one page before any
     * category arrives.
     */
    @Override
    protected void initSizes() {
        super.initSizes();
        categoryTitles.append(0, "推荐");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHolder.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, displayHeight));
        // A corner radius of displayWidth is more than half the bar height of displayWidth * 0.8,
        // so both ends are fully round. For example, displayWidth 100 gives an 80px bar, a 33px
        // square icon, 20px top and bottom margins, and 25px left padding.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(displayWidth);
        mSearchBar.setBackground(bg);
        Drawable drawable = getResources().getDrawable(R.mipmap.search_gray);
        // setCompoundDrawables draws at the drawable's own bounds, so the bounds must be set first
        // or the icon has no size.
        drawable.setBounds(0, 0, displayWidth / 3, displayWidth / 3);
        mSearchBar.setCompoundDrawables(drawable, null, null, null);
        mSearchBar.setCompoundDrawablePadding(15);
        LinearLayout.LayoutParams bParams = new LinearLayout.LayoutParams((int) (appWidth * 0.9), (int) (displayWidth * 0.8));
        bParams.gravity = Gravity.CENTER_HORIZONTAL;
        bParams.setMargins(0, displayWidth / 5, 0, displayWidth / 5);
        mSearchBar.setLayoutParams(bParams);
        mSearchBar.setPadding(displayWidth / 4, 0, 0, 0);
        mSearchBar.setOnClickListener(v -> {
            startActivity(new Intent(getContext()
                    , SearchActivity.class));
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so the analytics page span covers exactly the time
        // this fragment is resumed.
        MobclickAgent.onPageEnd("MainFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume returns to the first tab, whatever tab was open before.
        mViewPager.setCurrentItem(0);
        MobclickAgent.onPageStart("MainFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_main;
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the child fragment manager because the pages live inside this fragment.
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        titleAdapter = new MainTitleAdapter();
        commonNavigator.setAdapter(titleAdapter);

        mIndicator.setNavigator(commonNavigator);

        MagicIndicatorHelper.bind(mIndicator, mViewPager);

        pagerAdapter.notifyDataSetChanged();

        // This runs after both adapters exist, because onCategories calls notifyDataSetChanged on
        // each.
        loadCategories();
    }

    @BindView(R.id.main_holder)
    View mHolder;
    @BindView(R.id.main_search_bar)
    TextView mSearchBar;
    @BindView(R.id.main_magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.main_view_pager)
    ViewPager mViewPager;

    /**
     * Tab titles keyed by tab index. Keys stay contiguous from 0 because each entry is appended at
     * key size().
     */
    private SparseArray<String> categoryTitles = new SparseArray<>();
    /**
     * Null until the first non-empty category result. getItem reads it only for positions above 0,
     * and those exist only after that result sets it.
     */
    private List<HdkCat> categories;
    private MainPagerAdapter pagerAdapter;
    private MainTitleAdapter titleAdapter;

    /**
     * A failure, or a null or empty result, leaves the tabs unchanged, which on first load means
     * only the fixed tab.
     */
    private void loadCategories() {
        UserApi.getCategories(new CategoryCallback() {
            @Override
            public void onCategories(List<HdkCat> result) {
                super.onCategories(result);
                if (result != null && result.size() > 0) {
                    categories = result;
                    // keep the fixed first tab, replace all category tabs
                    categoryTitles.removeAtRange(1, categoryTitles.size() - 1);
                    for (HdkCat category : result) {
                        // Three categories get keys 1, 2 and 3, which line up with
                        // categories.get(index - 1) in getItem.
                        categoryTitles.append(categoryTitles.size(), category.getMainName());
                    }
                    pagerAdapter.notifyDataSetChanged();
                    titleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
            }
        });
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {
        /**
         * Caches fragments by position, so each page object is built once and returned again on
         * later getItem calls for that position.
         */
        private SparseArray<RxFragment> fragmentCache = new SparseArray<>();

        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return categoryTitles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            RxFragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                if (position == 0) {
                    fragment = HomeTJFragment.newInstance();
                } else {
                    fragment = SubFragment.newInstance(categories.get(position - 1));
                }
                fragmentCache.append(position, fragment);
            }
            return fragment;
        }
    }

    private class MainTitleAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return categoryTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView view = new SimplePagerTitleView(context);
            view.setNormalColor(getResources().getColor(R.color.white));
            view.setSelectedColor(getResources().getColor(R.color.tj_select_text));
            // Reading by index works only because the keys equal the tab indices.
            view.setText(categoryTitles.get(index));
            view.setTextSize(13);
            view.setOnClickListener(v -> {
                mViewPager.setCurrentItem(index);
            });
            return view;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(Color.BLACK);
            indicator.setRoundRadius(3);
            return indicator;
        }
    }
}
