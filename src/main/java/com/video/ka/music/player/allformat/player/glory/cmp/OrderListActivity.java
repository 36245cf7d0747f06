/*
 * Shows the user's orders in four tabs, each backed by an OrderListFragment built with the state
 * code at the same index of pageTypes. initData reads an optional "type" extra as the starting tab
 * index and builds the tab titles. initViews then attaches the pager adapter, selects that tab and
 * links the TabLayout to the pager. The titles list and pageTypes must stay the same length and in
 * matching order.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    ImageView mBack;
    TabLayout tab;
    ViewPager viewPager;

    private List<String> tabTitles;
    /**
     * State codes passed to each fragment as its "state" argument, one per tab in title order; 10
     * for the first tab matches the fragment's own default.
     */
    private static int[] pageTypes = {10, 0, 1, -1};
    private int initialTab;

    private class OrderPagerAdapter extends FragmentPagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from the titles, so a title without a matching pageTypes entry
            // would make getItem index past the array.
            return tabTitles == null ? 0 : tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return OrderListFragment.newInstance(pageTypes[position]);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles == null ? "" : tabTitles.get(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("type")) {
            // Without the extra, initialTab stays 0 and the first tab opens.
            initialTab = intent.getIntExtra("type", 0);
        }

        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.center_order_all));
        tabTitles.add(getString(R.string.center_order_coming));
        tabTitles.add(getString(R.string.center_order_complete));
        tabTitles.add(getString(R.string.center_order_lose));
    }

    @Override
    protected void initViews() {
        super.initViews();

        int padding = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);

        backParams.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(padding, padding, padding, padding);

        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        // The current item is set before setupWithViewPager, so the tab strip shows that page as
        // selected when it is linked.
        viewPager.setCurrentItem(initialTab);

        tab.setupWithViewPager(viewPager);
    }

    /**
     * Any click closes the screen; only the back view has this listener wired.
     */
    public void onClick(View v) {
        finish();
    }
}
