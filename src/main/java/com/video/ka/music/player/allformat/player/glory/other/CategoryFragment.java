/*
 * Shows a category browser: a tab strip and a ViewPager with one TypeSubFragment page per entry of
 * TypeCategory.getAll(), a search bar that opens SearchActivity, an ad slot, and a panel holding a
 * three-column grid of the same categories. The single categories list feeds the grid adapter, the
 * pager adapter and the tab adapter, so a page index, a tab index and a grid position all name the
 * same category. Opening the panel copies the current page into selectedIndex and marks it in the
 * grid, and tapping a cell moves the mark and selectedIndex. The confirm button hides the panel
 * and turns the pager to selectedIndex. initData and initViews dereference the view fields, so
 * those must be bound before either runs.
 */
package com.video.ka.music.player.allformat.player.glory.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.video.ka.music.player.allformat.player.glory.cmp.SearchActivity;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdListener;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdManager;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseFragment;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.CommonNavigator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicatorHelper;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.CommonNavigatorAdapter;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerTitleView;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.indicator.LinePagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.view.SimplePagerTitleView;

import java.util.List;

public class CategoryFragment extends BaseFragment {

    View holder;
    RelativeLayout mAdvContent;
    RelativeLayout searchLayout;
    TextView searchHint, searchBtn;
    MagicIndicator mSubIndicator;
    ViewPager mViewPager;
    RelativeLayout mSubLayout;
    ImageView mSubBtn;
    RecyclerView mSubRecycler;
    TextView mSubSelBtn;

    private TypeSubAdapter subAdapter;
    /**
     * Category position picked in the grid panel; it stays apart from the pager's current page
     * until the confirm button applies it, and starts at 0 so the pager first opens on the first
     * category.
     */
    private int selectedIndex = 0;
    /**
     * Shared by all three adapters; selectCategory changes the selected flags of its items in
     * place, so every view built from it sees the same marks.
     */
    private List<TypeCategory> categories = TypeCategory.getAll();

    /**
     * Requests an ad only when AppUtils.getNetworkType reports 1; any other value skips the
     * request entirely. The callbacks arrive later, so they check mAdvContent for null before
     * touching it.
     */
    private void loadAd() {
        if (AppUtils.getNetworkType(getContext()) != 1) {
            return;
        }
        AdManager.getInstance(getActivity()).loadAd(1, 1, appWidth, new AdListener() {
            @Override
            public void onAdRenderSuccess(View view) {
                super.onAdRenderSuccess(view);
                if (mAdvContent != null) {
                    // Clearing first keeps a single ad in the slot if a render succeeds more than
                    // once.
                    mAdvContent.removeAllViews();
                    mAdvContent.addView(view);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (mAdvContent != null) {
                    mAdvContent.removeAllViews();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_type;
    }

    @Override
    protected void initData() {
        super.initData();
        // The grid adapter holds the same list that selectCategory edits, so a
        // notifyDataSetChanged call is enough to redraw the marks.
        subAdapter = new TypeSubAdapter(R.layout.page_type_subitem, categories);
        subAdapter.setAnimationFirstOnly(true);
        subAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        subAdapter.setHeaderWithEmptyEnable(false);
        subAdapter.setOnItemClickListener(subItemClickListener);
        mSubRecycler.setHasFixedSize(true);
        mSubRecycler.setNestedScrollingEnabled(false);
        // Three columns: for example, categories at positions 0, 1 and 2 fill the first row and
        // position 3 starts the second.
        mSubRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mSubRecycler.setAdapter(subAdapter);
        loadAd();
    }

    @Override
    protected void initSizes() {
        super.initSizes();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The whole page gets a fixed height of displayHeight instead of wrapping its content.
        holder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, displayHeight));
        // The search bar is 90% of appWidth wide and 0.8 × displayWidth tall. displayWidth is also
        // the base unit for the icon size, corner radii and paddings below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) (appWidth * 0.9), (int) (displayWidth * 0.8));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, 20, 0, 20);
        searchLayout.setLayoutParams(params);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // The corner radius is set to displayWidth, which is larger than the bar's height of 0.8 ×
        // displayWidth.
        drawable.setCornerRadius(displayWidth);
        searchLayout.setBackground(drawable);
        Drawable icon = getResources().getDrawable(R.mipmap.search_gray);
        // setCompoundDrawables draws the icon at its current bounds, so they must be set first;
        // each side is a third of displayWidth.
        icon.setBounds(0, 0, displayWidth / 3, displayWidth / 3);
        // Drawable.setTint exists only from API 21, so older devices show the icon untinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            icon.setTint(getResources().getColor(R.color.yellowb));
        searchHint.setCompoundDrawables(icon, null, null, null);
        searchHint.setCompoundDrawablePadding(10);
        GradientDrawable searchBtnBackground = new GradientDrawable();
        searchBtnBackground.setColor(getResources().getColor(R.color.yellowb));
        // The radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the right-hand corners of the button are rounded.
        searchBtnBackground.setCornerRadii(
                new float[]{0, 0, displayWidth, displayWidth, displayWidth, displayWidth, 0, 0});
        searchBtn.setBackground(searchBtnBackground);
        // The child fragment manager ties the page fragments to this fragment rather than to its
        // activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        PagerAdapter subPagerAdapter = new SubPagerAdapter(fragmentManager);
        mViewPager.setAdapter(subPagerAdapter);
        // selectedIndex is still 0 at this point, so the pager starts on the first category.
        mViewPager.setCurrentItem(selectedIndex);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new TabNavigatorAdapter());
        mSubIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(mSubIndicator, mViewPager);
        subPagerAdapter.notifyDataSetChanged();
        LinearLayout.LayoutParams subBtnParams = new LinearLayout.LayoutParams((int) (0.7 * displayWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
        subBtnParams.setMargins(15, 10, 15, 10);
        mSubBtn.setLayoutParams(subBtnParams);
        int pad = displayWidth / 8;
        mSubBtn.setPadding(pad, pad, pad, pad);
        // The confirm button spans the panel's width, is pinned to its bottom edge, and is raised
        // by a quarter of displayWidth.
        RelativeLayout.LayoutParams selBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (0.8 * displayWidth));
        selBtnParams.setMargins(20, 0, 20, displayWidth / 4);
        selBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mSubSelBtn.setLayoutParams(selBtnParams);
        GradientDrawable selBtnBackground = new GradientDrawable();
        selBtnBackground.setColor(getResources().getColor(R.color.pink));
        selBtnBackground.setCornerRadius(15);
        mSubSelBtn.setBackground(selBtnBackground);
    }

    /**
     * Assigned when the fragment is constructed, so it already exists when initData attaches it. A
     * tap only moves the grid mark and selectedIndex; the pager stays where it is until the
     * confirm button is pressed.
     */
    private OnItemClickListener subItemClickListener = (adapter, view, position) -> {
        selectCategory(position);
        selectedIndex = position;
    };

    /**
     * Acts on three view ids, and any other id does nothing. Example: with the pager on page 2,
     * the sub button marks grid cell 2 and shows the panel; tapping cell 4 sets selectedIndex to
     * 4; the confirm button then hides the panel and turns the pager to page 4.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.type_search_layout) {
            startActivity(new Intent(getContext(), SearchActivity.class));
        } else if (view.getId() == R.id.type_sub_btn) {
            // Re-reading the pager first drops any pick that was never confirmed before the panel
            // was last closed.
            selectedIndex = mViewPager.getCurrentItem();
            selectCategory(selectedIndex);
            mSubLayout.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.type_sub_sel_btn) {
            mSubLayout.setVisibility(View.GONE);
            mViewPager.setCurrentItem(selectedIndex);
        }
    }

    /**
     * Clears every flag and then sets only the one at pos, so at most one cell is marked
     * afterwards. A null list returns early. An out-of-range pos throws inside the try, and the
     * exception is printed and swallowed, so callers get no signal.
     */
    private void selectCategory(int pos) {
        try {
            if (null == categories) return;
            for (TypeCategory category : categories) {
                category.setSelected(false);
            }
            categories.get(pos).setSelected(true);
            subAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one TypeSubFragment per category, keyed by that category's id.
     */
    private class SubPagerAdapter extends FragmentPagerAdapter {
        public SubPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return TypeSubFragment.newInstance(categories.get(position).getCategoryId());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Supplies one title view per category for the tab strip, plus a single line indicator in the
     * same pink as the selected title.
     */
    private class TabNavigatorAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
            pagerTitleView.setNormalColor(getResources().getColor(R.color.darkgray));
            pagerTitleView.setSelectedColor(getResources().getColor(R.color.pinkb));
            pagerTitleView.setText(categories.get(index).getName());
            pagerTitleView.setTextSize(14);
            // Tapping a title turns the pager to that index, which is the same index
            // SubPagerAdapter uses for its pages.
            pagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
            pagerTitleView.setBackgroundColor(Color.TRANSPARENT);
            return pagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(getResources().getColor(R.color.pinkb));
            indicator.setRoundRadius(3);
            return indicator;
        }
    }
}
