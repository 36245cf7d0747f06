/*
 * Shows search results in a view pager of SearchListFragment pages, one tab per source, under a
 * search bar sized from the screen. initData reads the intent: a non-zero materialId selects
 * material mode (searchMode 1, one tab, collapsed tab strip), otherwise keyword mode (searchMode
 * 0, two tabs whose position is also the platform type passed to each page). A search, from the
 * button or the keyboard's search key, falls back to the hint when the box is blank, saves the
 * keyword in SearchRepository and pushes it to every cached page. The first button click in
 * material mode instead switches to keyword mode and rebuilds the pager, flagging page 0 for
 * replacement.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.SrhTagBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.SearchRepository;
import com.video.ka.music.player.allformat.player.glory.core.track.UmengEvents;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.CommonNavigator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicatorHelper;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.CommonNavigatorAdapter;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerTitleView;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.indicator.LinePagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.view.TabTitleView;

public class SearchResultActivity extends BaseActivity implements  TextView.OnEditorActionListener
        , TextWatcher, ViewPager.OnPageChangeListener{
    /**
     * Filled by ButterKnife.bind in onCreate through SearchResultActivity_ViewBinding, which
     * assigns these package-private fields directly and sets them to null again on unbind.
     */
    ImageView searchIcon;
    EditText searchEdit;
    TextView searchBtn;
    LinearLayout searchLayout;
    MagicIndicator mIndicator;
    ViewPager mViewPager;
    ScrollView scrollView;

    private SearchPagerAdapter pagerAdapter;
    private TabNavigatorAdapter navigatorAdapter;
    private SearchRepository searchRepository;
    /**
     * searchMode is 0 for keyword search and 1 for material search; platformType picks the
     * starting tab in keyword mode and is handed to every page in material mode.
     */
    private int searchMode, platformType, materialId;
    private String materialName;
    /**
     * Tab titles keyed by position; both adapters take their count from its size, so it is filled
     * in setupPager before the pager adapter is set.
     */
    private SparseArray<String> tabTitles = new SparseArray<>();
    /**
     * Last keyword pushed to the pages; a new search with the same text stops early.
     */
    private String lastKeyword = "";
    /**
     * Keyword from the intent, or the box text after leaving material mode; newly built pages are
     * created with it.
     */
    private String keyword = "";


    /**
     * Builds pages lazily and keeps each one in fragmentCache so search() can reach every page
     * that exists.
     */
    private class SearchPagerAdapter extends FragmentPagerAdapter {

        /**
         * Pages by position; search() loops up to its size, so only pages already built or
         * restored receive a new keyword.
         */
        private SparseArray<RxFragment> fragmentCache = new SparseArray<>();

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            RxFragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                // In keyword mode the tab position is the platform type, e.g. tab 1 builds a page
                // for platform 1; in material mode every page uses the intent's platformType.
                int platformType =  searchMode == 0 ? position :  SearchResultActivity.this.platformType;
                fragment = new SearchListFragment(keyword, searchMode, platformType, materialId, materialName);
                // Stored so later calls for this position return the same instance instead of
                // building another page.
                fragmentCache.append(position, fragment);
            }
            return fragment;
        }

        /**
         * FragmentPagerAdapter hands back a fragment the FragmentManager already holds under this
         * position's tag, and then getItem is not called; the cache takes it all the same, so
         * search() reaches pages restored after a recreation.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // after a reset, swap the restored first page for the fragment built with the new state
            if (resetPending && position == 0) {
                // The restored page's tag is reused so FragmentPagerAdapter finds the replacement
                // under the same tag from now on.
                String tag = fragment.getTag();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(fragment);
                fragment = getItem(position);
                ft.add(container.getId(), fragment, tag);
                ft.attach(fragment);
                ft.commit();
                // Cleared so only the first instantiation of page 0 after a reset swaps the
                // fragment.
                resetPending = false;
            }
            // put overwrites any earlier entry, so the cache holds whichever instance the pager
            // now shows.
            fragmentCache.put(position, (RxFragment) fragment);
            return fragment;
        }
    }

    /**
     * Supplies one tab title view per tabTitles entry and the underline for the MagicIndicator.
     */
    private class TabNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            TabTitleView textView = new TabTitleView(context);
            textView.setNormalColor(getResources().getColor(R.color.dark_p40));
            textView.setSelectedColor(Color.BLACK);
            textView.setNormalSize(16);
            textView.setSelectedSize(16);
            textView.setSelectedStyle(Typeface.BOLD);
            textView.setText(tabTitles.get(index));
            // index is captured per title view, so each title selects its own page when tapped.
            textView.setOnClickListener(view -> mViewPager.setCurrentItem(index));

            textView.setBackgroundColor(0);
            // Half of 96% of the screen width, e.g. 1080 gives 1036 after truncation, halved to
            // 518.
            textView.setWidth((int)(screenWidth * 0.96) / 2);
            return textView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(Color.BLACK);
            indicator.setLineHeight(8);
            indicator.setRoundRadius(3);
            return indicator;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Copies the intent keyword into the box with the cursor at its end; an absent or empty
        // extra leaves the box untouched.
        if(getIntent().hasExtra("keyword")) {
            String text =  getIntent().getStringExtra("keyword");
            if(!TextUtils.isEmpty(text)) {
                searchEdit.setText(text);
                searchEdit.setSelection(text.length());
            }
        }
        // Only keyword mode takes focus; material mode clears it in applyKeyword.
        if(searchMode == 0)
            searchEdit.requestFocus();
    }

    @Override
    protected void initData() {
        super.initData();
        searchRepository = new SearchRepository();
        Intent intent = getIntent();
        // keyword and materialName stay null when the extras are absent, while the int extras
        // default to 0.
        keyword = intent.getStringExtra("keyword");
        materialId = intent.getIntExtra("materialId", 0);
        materialName = intent.getStringExtra("materialName");
        platformType = intent.getIntExtra("platformType", 0);
        // Any non-zero materialId, e.g. 42, selects material mode 1; a missing id gives keyword
        // mode 0.
        searchMode = (materialId == 0) ? 0 : 1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupViews();
        searchEdit.setOnEditorActionListener(this);
        // Material mode gets height 0, which collapses the tab strip and its scroll view. Keyword
        // mode uses 1.5 × unitSize, e.g. 100 gives 150.
        setupPager(searchMode == 1 ? 0 : (int)(unitSize * 1.5));
        if(searchMode != 0)
            applyKeyword();
    }

    /**
     * In material mode the box shows the material name, which is also logged as an analytics
     * category event.
     */
    private void applyKeyword() {
        searchEdit.clearFocus();
        searchEdit.setText(materialName);
        UmengEvents.trackCategory(this, materialName);
    }

    private void search() {
        String text = searchEdit.getText().toString();
        // Text that is empty or only spaces, e.g. "  ", falls back to the hint; if the hint is
        // blank too a toast asks for input and nothing else runs. A usable hint is copied into the
        // box.
        if(TextUtils.isEmpty(text) || TextUtils.isEmpty(text.replace(" ", ""))) {
            text = searchEdit.getHint().toString();
            if(TextUtils.isEmpty(text) || TextUtils.isEmpty(text.replace(" ", ""))) {
                AppUtils.showToast("请输入要搜索的商品名称");
                return;
            }
            else
                searchEdit.setText(text);
        }
        // text is non-blank here and lastKeyword starts empty, so the first search always runs;
        // searching the same text twice does nothing the second time.
        if(lastKeyword.equals(text)) return;
        lastKeyword = text;
        searchEdit.clearFocus();
        saveTag(lastKeyword);
        // Each getItem call returns the cached page for i, or builds and caches one if none
        // exists, and that page receives the keyword.
        for(int i=0; i<pagerAdapter.fragmentCache.size(); i++) {
            SearchListFragment fragment = (SearchListFragment) pagerAdapter.getItem(i);
            fragment.setKeyword(lastKeyword);
        }
        UmengEvents.trackSearch(this, lastKeyword);
    }

    /**
     * Records the keyword as a search history tag through SearchRepository.
     */
    private void saveTag(String keyword) {
        SrhTagBean tag = new SrhTagBean();
        tag.setKeyword(keyword);
        searchRepository.addTag(tag);
    }

    public void setupViews() {
        // The bar is 96% of the screen wide and 0.8 × unitSize tall, e.g. 1080 and 100 give 1036
        // by 80.
        LinearLayout.LayoutParams llayout_lp = new LinearLayout.LayoutParams((int)(screenWidth * 0.96), (int)(unitSize * 0.8));
        llayout_lp.setMargins(20,20,20,20);
        llayout_lp.gravity = Gravity.CENTER_VERTICAL;
        searchLayout.setOrientation(LinearLayout.HORIZONTAL);
        searchLayout.setLayoutParams(llayout_lp);
        GradientDrawable l_drawable = new GradientDrawable();
        l_drawable.setCornerRadius(20);
        l_drawable.setColor(getResources().getColor(R.color.bgcolor));
        l_drawable.setAlpha(200);
        searchLayout.setBackground(l_drawable);

        // The icon is a square of unitSize / 3 with integer division, e.g. 33 for 100.
        int size = unitSize /3;
        LinearLayout.LayoutParams img_lp = new LinearLayout.LayoutParams(size, size);
        img_lp.gravity = Gravity.CENTER_VERTICAL;
        img_lp.setMargins(20,0,10,0);
        searchIcon.setLayoutParams(img_lp);

        if(!TextUtils.isEmpty(keyword))
            searchEdit.setText(keyword);

        LinearLayout.LayoutParams btn_lp = new LinearLayout.LayoutParams((int)(unitSize * 1.5), ViewGroup.LayoutParams.MATCH_PARENT);
        btn_lp.gravity = Gravity.RIGHT;
        searchBtn.setLayoutParams(btn_lp);
        GradientDrawable btn_drawable = new GradientDrawable();
        // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the right
        // corners are rounded where the button ends the bar.
        btn_drawable.setCornerRadii(new float[]{0,0,20,20,20,20,0,0});
        btn_drawable.setColor(getResources().getColor(R.color.redb));
        searchBtn.setBackground(btn_drawable);
    }

    /**
     * Fills tabTitles for the current mode, sizes the tab strip and attaches a new pager adapter
     * and navigator; onClick calls it again after leaving material mode.
     */
    private void setupPager(int height) {
        // append on a key already present replaces its title, so a second call in keyword mode
        // rewrites tab 0 and adds tab 1.
        if(searchMode == 1)
            tabTitles.append(0, "物料查询");
        else {
            tabTitles.append(0, "淘宝");
            tabTitles.append(1, "拼多多");
        }
        // A height of 0 hides the tab strip and its scroll view.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)(screenWidth * 0.96), height);
        lp.setMargins(0,0,0, 5);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mIndicator.setLayoutParams(lp);
        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new SearchPagerAdapter(fragmentManager);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Keyword mode opens on the tab matching platformType, e.g. 1 opens the second tab;
        // material mode has only tab 0.
        int position = searchMode == 0 ? platformType : 0;
        mViewPager.setCurrentItem(position);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        navigatorAdapter = new TabNavigatorAdapter();
        commonNavigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(mIndicator, mViewPager);
        // The indicator is told the start page directly, because setCurrentItem ran before the
        // navigator was attached.
        mIndicator.onPageSelected(position);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Set by onClick when leaving material mode; SearchPagerAdapter.instantiateItem then swaps the
     * restored page 0 for one built in keyword mode and clears it.
     */
    boolean resetPending = false;
    /**
     * Handles the search button. In material mode a click turns the screen into a keyword search
     * for the box text instead of searching; from then on each click runs search().
     */
    public void onClick(View v) {
        AppUtils.hideSoftInput(this);
        if(materialId != 0) {
            materialId = 0;
            searchMode = 0;
            keyword = searchEdit.getText().toString();
            resetPending = true;
            setupPager((int) (unitSize * 1.5));
        }
        else {
            search();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 键盘上的搜索键与搜索按钮相同
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClick(searchBtn);
            // Returning true marks the action as handled so the keyboard does not apply its
            // default behaviour.
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and the search button's click handler through
        // SearchResultActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
