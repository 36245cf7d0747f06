/*
 * Builds a tabbed screen with a header, a back button and a tab strip above a ViewPager, with one
 * NineSubFragment page per title from TabTitleProvider.getNineTitles(). initViews sizes the header
 * and back button from the screen width. It then attaches a FragmentPagerAdapter through the child
 * fragment manager, gives a CommonNavigator the TitleNavigatorAdapter for its title views and line
 * indicator, and binds the indicator to the pager. Both adapters take their count from the same
 * tabTitles list, so tab N always matches page N. The view fields are assigned by
 * NineFragment_ViewBinding and must be set before initViews dereferences them.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.video.ka.music.player.allformat.player.glory.core.base.BaseFragment;
import com.video.ka.music.player.allformat.player.glory.core.provider.TabTitleProvider;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.CommonNavigator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicatorHelper;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.CommonNavigatorAdapter;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerTitleView;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.indicator.LinePagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.view.SimplePagerTitleView;

import java.util.List;

public class NineFragment extends BaseFragment {

    /**
     * Assigned by NineFragment_ViewBinding and set back to null by its unbind.
     */
    RelativeLayout mHeadLayout;
    MagicIndicator mIndicator;
    ViewPager mViewPager;
    RelativeLayout advContent;
    ImageView backBtn;
    /**
     * Filled when the fragment object is created. Both adapters return its size from getCount, and
     * getTitleView indexes into it, so the number of tabs and pages is fixed by this list.
     */
    private List<String> tabTitles = TabTitleProvider.getNineTitles();
    @Override
    protected int getLayoutId() {
        return R.layout.fg_nine;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initViews() {
        super.initViews();
        // These are LinearLayout parameters, so the header's parent in fg_nine must be a
        // LinearLayout. The height is displayWidth times 2.2, truncated: a displayWidth of 100
        // gives 220.
        mHeadLayout.setLayoutParams(new LinearLayout.LayoutParams(appWidth, (int)(displayWidth * 2.2)));

        // Integer division rounds down: a width of 100 gives spacing 12 and btnSize 80. Multiplying
        // before dividing keeps btnSize closer: 33*4/5 is 26, while 33/5*4 would be 24.
        int spacing = displayWidth/8;
        int btnSize = displayWidth*4/5;
        RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(btnSize, btnSize);
        // CENTER_VERTICAL is a RelativeLayout rule, so it centres the button vertically inside its
        // RelativeLayout parent.
        backLp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The same spacing is used as both margin and padding, so the image inside is btnSize minus
        // 2*spacing on each axis.
        backLp.setMargins(spacing,spacing,spacing,spacing);
        backBtn.setLayoutParams(backLp);
        backBtn.setPadding(spacing,spacing,spacing,spacing);



        // The child manager ties the page fragments to this fragment's lifecycle rather than the
        // activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentPagerAdapter fragmentPagerAdapter = new FragmentTabAdapter(fragmentManager);
        mViewPager.setAdapter(fragmentPagerAdapter);
        // Page 0 is also the default tab, which is the only tab whose page builds the ad header.
        mViewPager.setCurrentItem(0);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new TitleNavigatorAdapter());
        mIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(mIndicator, mViewPager);
        fragmentPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Supplies one text title per entry in tabTitles and a single shared line indicator for the
     * CommonNavigator.
     */
    private class TitleNavigatorAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
            simplePagerTitleView.setNormalColor(Color.WHITE);
            // Titles are white by default and switch to the lightgray colour from the cmp module's
            // resources when selected.
            simplePagerTitleView.setSelectedColor(getResources().getColor(com.video.ka.music.player.allformat.player.glory.cmp.R.color.lightgray));
            simplePagerTitleView.setText(tabTitles.get(index));

            simplePagerTitleView.setTextSize(13.f);

            // index is both the tab position and the pager position, because both adapters are
            // built from tabTitles.
            simplePagerTitleView.setOnClickListener(v -> {
                mViewPager.setCurrentItem(index);
            });
            simplePagerTitleView.setBackgroundColor(Color.TRANSPARENT);
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(Color.WHITE);
            indicator.setRoundRadius(3.f);
            return indicator;
        }
    }


    /**
     * Creates each page on demand with its position as the "index" argument.
     */
    private class FragmentTabAdapter extends FragmentPagerAdapter {


        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return NineSubFragment.newInstance(position);
        }

        /**
         * FragmentPagerAdapter uses this id to tag each page fragment, so a page already held by
         * the manager is found again by its position instead of being created again.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }


    /**
     * Finishes the host activity when the back button is clicked. getActivity() is dereferenced,
     * so the fragment must be attached when this runs.
     */
    public void onViewClicked() {
        getActivity().finish();
    }

}
