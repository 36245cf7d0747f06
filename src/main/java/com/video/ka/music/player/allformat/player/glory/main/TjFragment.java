/*
 * Builds a home screen with a header above a ViewPager of four TjListFragment pages, which a
 * MagicIndicator tab strip switches between. The header holds a rotating image banner, eight
 * shortcut entries, an optional ad slot and a short video list. Setup runs from lazyLoad, which
 * chains initViews, initListeners (header views, banner, tabs) and initData (refresh layout, video
 * list, ad). Pull-to-refresh and load-more are handled here but passed on to every attached
 * TjListFragment, and the SmartRefreshLayout is finished through the CompletionListener callbacks
 * onSuccess and onFailure. The titles SparseArray is shared by both tab adapters and sets the tab
 * and page count.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.video.ka.music.player.allformat.player.glory.cmp.BannerListActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.DetailActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.H5Activity;
import com.video.ka.music.player.allformat.player.glory.cmp.VideoDetailActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.VideoListActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.VideoListAdapter;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdListener;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdManager;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseLazyLoadFragment;
import com.video.ka.music.player.allformat.player.glory.core.bean.BannerBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.tk.HdkGoodsListDataBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.CompletionListener;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.util.AppInstallUtil;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.view.ArcLayout;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.CommonNavigator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicatorHelper;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.CommonNavigatorAdapter;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerTitleView;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.indicator.LinePagerIndicator;
import com.video.ka.music.player.allformat.player.glory.core.view.indicator.view.TabTitleView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for clicks, banner taps, refresh, load-more, page changes and page
 * completion, so every registration below passes this.
 */
public class TjFragment extends BaseLazyLoadFragment implements View.OnClickListener, OnBannerListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshListener, ViewPager.OnPageChangeListener, CompletionListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    @BindView(R.id.tj_smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Returned by getBackToTopView as the back-to-top control.
     */
    @BindView(R.id.tj_move_top)
    FrameLayout moveTop;

    @BindView(R.id.tj_magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.tj_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tj_scroll_view)
    ScrollView scrollView;
    /**
     * Container for the banner, shortcuts, ad slot and video list; initListeners finds all of
     * those inside it with findView.
     */
    @BindView(R.id.tj_header_layout)
    View header;

    private TabPagerAdapter pagerAdapter;
    private TabNavigatorAdapter navigatorAdapter;

    private Banner banner;
    /**
     * Parsed banner data; OnBannerClick indexes it by banner position, so it must keep the same
     * order as bannerImages.
     */
    private List<BannerBean> banners;
    private RelativeLayout advLayout;
    /**
     * Maps position to tab title; its size is the count for both TabPagerAdapter and
     * TabNavigatorAdapter, so initTabs fills it before either adapter is set.
     */
    private SparseArray<String> titles = new SparseArray<>();
    /**
     * Image URLs shown by the banner, one per entry of banners; handed to the banner while still
     * empty in initListeners, then refilled in place by loadBanners.
     */
    private List<String> bannerImages = new ArrayList<String>();

    private LinearLayout videoRecyclerLayout;
    private RecyclerView recyclerView;
    private VideoListAdapter videoAdapter;

    /**
     * Current video list; it stays null until the first non-empty loadGoods result, and item
     * clicks look up positions in it.
     */
    private List<HdkGoodsListDataBean.GoodsData> goodsList;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_tuijian;
    }

    @Override
    protected View getBackToTopView() {
        return moveTop;
    }

    /**
     * Called at the end of initListeners. It fills the four titles, sizes the scroll view and the
     * indicator, then wires pager, navigator and indicator; titles must be appended before
     * setAdapter because both adapters read titles.size().
     */
    private void initTabs() {
        titles.append(0, "好券推荐");
        titles.append(1, "今日热销");
        titles.append(2, "昨日榜单");
        titles.append(3, "实时爆款");
        // scrollView height
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, displayWidth));
        // The indicator is 96% of appWidth: appWidth 1080 gives 1036.8, cast to 1036 px. The tab
        // titles in TabNavigatorAdapter split the same width four ways.
        double indicatorWidth = appWidth * 0.96d;
        FrameLayout.LayoutParams selectLayoutParams = new FrameLayout.LayoutParams((int) indicatorWidth, displayWidth);
        selectLayoutParams.setMargins(0, 0, 0, 5);
        selectLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mIndicator.setLayoutParams(selectLayoutParams);

        // The child fragment manager makes the pages belong to this fragment; refreshListFragments
        // and onLoadMore search the same manager for TjListFragment pages.
        FragmentManager fm = getChildFragmentManager();
        pagerAdapter = new TabPagerAdapter(fm);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);

        CommonNavigator navigator = new CommonNavigator(getContext());
        navigatorAdapter = new TabNavigatorAdapter();
        navigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(navigator);
        // Binding makes the indicator follow pager swipes; the explicit onPageSelected(0) marks
        // the first tab before any page change has fired.
        MagicIndicatorHelper.bind(mIndicator, mViewPager);
        mIndicator.onPageSelected(0);
        pagerAdapter.notifyDataSetChanged();
    }
    /**
     * Loads an ad only when the ad switch from AppUtils equals 1, sized to 94% of appWidth. A
     * rendered ad replaces whatever advLayout holds, and closing the ad empties it. advLayout is
     * looked up in initListeners, which lazyLoad runs before initData calls this.
     */
    private void loadAd(){
        if (AppUtils.getAdSwitch(getContext()) != 1) return;
        AdManager.getInstance(getActivity()).loadAd(0, 1, (int) (appWidth * 0.94d), new AdListener() {
            @Override
            public void onAdRenderSuccess(View adView) {
                super.onAdRenderSuccess(adView);
                if (advLayout != null) {
                    advLayout.removeAllViews();
                    advLayout.addView(adView);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (advLayout != null) {
                    advLayout.removeAllViews();
                }
            }
        });
    }
    /**
     * Fetches banner data, rebuilds bannerImages from each bean's icon URL and restarts the
     * banner. An empty or unparsable result goes to onFailure, which ends the refresh and hides
     * the banner only when no images were loaded before, so a failed reload keeps earlier banners
     * showing.
     */
    private void loadBanners(){
        UserApi.getBanners(new ResultCallback() {
            @Override
            public void onFailure(int status, Exception exception) {
                mSmartRefresh.finishRefresh();
                if (bannerImages == null || bannerImages.size() <= 0) {
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onData(String result) {
                try {
                    List<BannerBean> beans = JSON.parseArray(result, BannerBean.class);
                    if (beans == null || beans.size() <= 0) {
                        onFailure(-1, null);
                        return;
                    }
                    banners = beans;
                    // Cleared rather than appended to, so entries from an earlier load do not
                    // remain beside the new ones.
                    if (bannerImages == null) {
                        bannerImages = new ArrayList<String>();
                    } else {
                        bannerImages.clear();
                    }
                    for (BannerBean bean : banners) {
                        bannerImages.add(bean.getBicon());
                    }
                    banner.setImages(bannerImages);
                    banner.start();
                    mSmartRefresh.finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(-1, e);
                }
            }
        });
    }
    /**
     * Every page the pager has attached refreshes, not only the visible one, and a restored page
     * too. Each page reports back to this fragment as a CompletionListener.
     */
    private void refreshListFragments(){
        for (Fragment page : getChildFragmentManager().getFragments()) {
            if (!(page instanceof TjListFragment)) continue;
            ((TjListFragment) page).refreshWithCallback(this);
        }
    }

    /**
     * Runs after initListeners, which must already have set recyclerView and videoRecyclerLayout.
     * The adapter starts on goodsList, still null on the first run, and its empty view is built
     * inside videoRecyclerLayout.
     */
    @Override
    protected void initData() {
        super.initData();
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        videoAdapter = new VideoListAdapter(R.layout.tj_main_video_list_item, goodsList);
        videoAdapter.setEmptyView(createEmptyView(videoRecyclerLayout));
        videoAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(videoAdapter);
        showLoading(11, "");
        loadGoods();
        loadAd();
    }

    /**
     * Requests videos with arguments 1 and 2 and replaces the adapter data on a non-empty result.
     * An empty response leaves the current list untouched. A failure or parse error clears the
     * list only when nothing has loaded yet, so a refresh that fails keeps the videos already
     * shown.
     */
    private void loadGoods() {
        UserApi.getVideos(1, 2,
                new ResultCallback() {
                    @Override
                    public void onResult(String json) {
                        try {
                            HdkGoodsListDataBean listDataBean = JSON.parseObject(json, HdkGoodsListDataBean.class);
                            if (listDataBean == null || listDataBean.getData() == null || listDataBean.getData().size() <= 0) {
                                if (goodsList != null && goodsList.size() > 0) {

                                } else {

                                }
                                return;
                            }
                            goodsList = listDataBean.getData();
                            videoAdapter.setNewData(goodsList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(-1, e);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, Exception e) {
                        if (goodsList != null && goodsList.size() > 0){
                            return;
                        }
                        videoAdapter.setNewData(null);

                    }
                });
    }

    /**
     * Opens VideoDetailActivity with the clicked item serialized to JSON under "data"; position
     * indexes goodsList, the list last passed to setNewData.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(getContext(), VideoDetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(goodsList.get(position)));
            startActivity(intent);
        }
    };
    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Runs the whole setup in a fixed order: initViews, then initListeners (looks up header views
     * and builds tabs), then initData (uses those views and starts loading). initData depends on
     * recyclerView, videoRecyclerLayout and advLayout set by initListeners.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initViews();
        initListeners();
        initData();
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to a square of
     * iconSize first. The icon goes above the text.
     */
    private void setTabIcon(TextView tabView, int resId, int iconSize) {
        Drawable icon = getResources().getDrawable(resId);
        icon.setBounds(0, 0, iconSize, iconSize);
        tabView.setCompoundDrawablePadding(10);
        tabView.setCompoundDrawables(null, icon, null, null);
        tabView.setOnClickListener(this);
    }

    /**
     * Besides registering listeners, this sizes and looks up every header view and starts the
     * banner load. All lookups go through header, which Butter Knife has bound.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        ArcLayout arcHeader = findView(header, R.id.tj_head_arc_layout);
        // The arc header is one seventh of appHeight tall; appHeight 1920 gives 274 px by integer
        // division.
        arcHeader.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, appHeight / 7));

        banner = findView(header, R.id.tj_loop_banner);
        double widthBanner = appWidth * 0.95d;
        // The banner is 95% of appWidth wide and 2.5 × displayWidth tall, with top and bottom
        // margins of displayWidth / 5; displayWidth 100 gives a 250 px height and 20 px margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) widthBanner, (int) (displayWidth * 2.5d));
        layoutParams.setMargins(0, displayWidth / 5, 0, displayWidth / 5);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        banner.setLayoutParams(layoutParams);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Default);
        // Handed the still-empty list now; loadBanners fills it and calls start.
        banner.setImages(bannerImages);
        banner.setOnBannerListener(this);
        loadBanners();
        // Shortcut icons are squares of 80% of displayWidth, so displayWidth 100 gives 80 px.
        int iconSize = (int) (displayWidth * 0.8d);
        setTabIcon(findView(header, R.id.tj_ic_a), R.mipmap.ic_sec_a, iconSize);
        setTabIcon(findView(header, R.id.tj_ic_b), R.mipmap.ic_sec_b, iconSize);
        setTabIcon(findView(header, R.id.tj_ic_c), R.mipmap.ic_sec_c, iconSize);
        setTabIcon(findView(header, R.id.tj_ic_d), R.mipmap.ic_sec_d, iconSize);
        findView(header, R.id.tj_dy_a).setOnClickListener(this);
        findView(header, R.id.tj_dy_b).setOnClickListener(this);
        findView(header, R.id.tj_dy_c).setOnClickListener(this);
        findView(header, R.id.tj_dy_d).setOnClickListener(this);
        // Must be set before initData runs loadAd, whose callbacks put the ad view here.
        advLayout = findView(header, R.id.tj_adv_content);
        ImageView videoIc = findView(header, R.id.tj_video_logo);
        double imgWidth = displayWidth * 0.6d;
        videoIc.setLayoutParams(new RelativeLayout.LayoutParams((int) imgWidth, (int) imgWidth));
        ImageView moreIc = findView(header, R.id.tj_video_more_img);
        // The more icon is 60% of the logo width, taken after truncating that width to int:
        // displayWidth 100 gives a 60 px logo and a 36 px icon, and 101 gives 60.6, truncated to
        // 60, and again 36.
        imgWidth = (int) imgWidth * 0.6d;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) imgWidth, (int) imgWidth);
        params.gravity = Gravity.CENTER_VERTICAL;
        moreIc.setLayoutParams(params);
        findView(header, R.id.tj_video_more_layout).setOnClickListener(this);
        videoRecyclerLayout = findView(header, R.id.tj_video_recycler_layout);
        recyclerView = findView(header, R.id.tj_video_recycler);
        // Tabs are built last, once every header view has been looked up and sized.
        initTabs();
    }

    /**
     * Starts MaterialActivity with the material id under "mid" and the screen title under "title";
     * onClick passes a fixed id for each shortcut entry that uses it.
     */
    private void openMaterial(String id, String name) {
        Intent intent = new Intent(getContext(), MaterialActivity.class);
        intent.putExtra("mid", id);
        intent.putExtra("title", name);
        startActivity(intent);
    }

    /**
     * Dispatches on the banner's btype: 0 opens links, 3 does so only when links is not empty, 1
     * opens DetailActivity with the WareBean parsed from shops, 2 opens BannerListActivity with
     * links parsed as the section, and 4 opens links in the app AppInstallUtil checks for, or in
     * H5Activity. Other types do nothing.
     */
    @Override
    public void OnBannerClick(int index) {
        BannerBean bannerBean = banners.get(index);
        if (bannerBean == null) {
            return;
        }
        switch (bannerBean.getBtype()) {
            case 0:
                AppUtils.openUrl(getContext(), bannerBean.getLinks());
                break;
            case 1:
                String shops = bannerBean.getShops();
                if (TextUtils.isEmpty(shops)) {
                    return;
                }
                WareBean detailBean = JSON.parseObject(shops,
                        WareBean.class);
                if (detailBean != null) {
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    intent.putExtra("data", JSON.toJSONString(detailBean));
                    startActivity(intent);
                }
                break;
            case 2:
                Intent intent = new Intent(getContext(), BannerListActivity.class);
                // links must hold a decimal integer for this type, since Integer.parseInt throws
                // NumberFormatException otherwise.
                intent.putExtra("section", Integer.parseInt(bannerBean.getLinks()));
                intent.putExtra("title", bannerBean.getBname());
                startActivity(intent);
                break;
            case 3:
                String links = bannerBean.getLinks();
                if (TextUtils.isEmpty(links)) {
                    return;
                }
                AppUtils.openUrl(getContext(), links);
                break;
            case 4:
                String pinDDUrl = bannerBean.getLinks();
                if (TextUtils.isEmpty(pinDDUrl)) {
                    return;
                }
                if (AppInstallUtil.isPddInstalled(getContext())) {
                    AppInstallUtil.openInApp(getActivity(), pinDDUrl);
                } else {
                    // Reuses the intent variable declared under case 2, because all cases of a
                    // switch share one scope; it is assigned a new Intent here.
                    intent = new Intent(getContext(), H5Activity.class);
                    intent.putExtra("title", "拼多多");
                    intent.putExtra("link", pinDDUrl);
                    startActivity(intent);
                }
        }
    }

    /**
     * Page changes need no action here; the indicator follows the pager through
     * MagicIndicatorHelper.bind.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * CompletionListener callback handed to each TjListFragment in refreshListFragments and
     * onLoadMore; it ends the pull-to-refresh after a 1000 ms delay.
     */
    @Override
    public void onSuccess() {
        mSmartRefresh.finishRefresh(1000);
    }

    /**
     * Reloads the tab pages and the video list but not the banners. The refresh indicator is ended
     * only through onSuccess or onFailure, since loadGoods never finishes it.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshListFragments();
        loadGoods();
    }

    // Ends the pending refresh as unsuccessful
    @Override
    public void onFailure() {
        mSmartRefresh.finishRefresh(1500, false, Boolean.FALSE);
    }

    /**
     * Only the tab pages load more here; loadGoods is not called, so the header video list stays
     * as it is.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more is passed to every tab page the pager has attached, each given the same layout.
        for (Fragment page : getChildFragmentManager().getFragments()) {
            if (!(page instanceof TjListFragment)) continue;
            ((TjListFragment) page).loadMoreWithCallback(this, refreshLayout);
        }
    }

    /**
     * Routes every header click by view id. The four icons and four entries open MaterialActivity
     * with a fixed id or their own activity, and the more layout opens VideoListActivity; any
     * other id is ignored.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tj_ic_a) {
            openMaterial("3786", getString(R.string.tj_ic_ta));
        } else if (vid == R.id.tj_ic_b) {
            openMaterial("9660", getString(R.string.tj_ic_tb));
        } else if (vid == R.id.tj_ic_c) {
            startActivity(new Intent(getContext(), NineActivity.class));
        } else if (vid == R.id.tj_ic_d) {
            startActivity(new Intent(getContext(), MiaoshaActivity.class));
        } else if (vid == R.id.tj_dy_a) {
            openMaterial("4093", getString(R.string.tj_dy_ta));
        } else if (vid == R.id.tj_dy_b) {
            openMaterial("4092", getString(R.string.tj_dy_tb));
        } else if (vid == R.id.tj_dy_c) {
            startActivity(new Intent(getContext(), BabyActivity.class));
        } else if (vid == R.id.tj_dy_d) {
            openMaterial("4094", getString(R.string.tj_dy_tc));
        } else if (vid == R.id.tj_video_more_layout) {
            startActivity(new Intent(getContext(), VideoListActivity.class));
        }
    }

    /**
     * Builds one title view per entry of titles plus a single red line indicator; tapping a title
     * moves the pager to that index, and the bound indicator then follows.
     */
    private class TabNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            TabTitleView titleView = new TabTitleView(context);
            titleView.setNormalColor(getResources()
                    .getColor(com.video.ka.music.player.allformat.player.glory.cmp.R.color.black));
            titleView.setSelectedColor(Color.RED);
            titleView.setNormalSize(16);
            titleView.setSelectedSize(16);
            titleView.setSelectedStyle(Typeface.BOLD);
            titleView.setText(titles.get(index));
            titleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
            titleView.setBackgroundColor(Color.TRANSPARENT);
            // Four equal slots of the indicator width: appWidth 1080 gives (int) 1036.8 = 1036,
            // divided by 4 gives 259 px.
            titleView.setWidth((int) (appWidth * 0.96d) / 4);
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(Color.RED);
            indicator.setLineHeight(8f);
            indicator.setRoundRadius(3f);
            return indicator;
        }

    }

    /**
     * Caches pages by position so getItem returns the same instance every time.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter calls getItem only when the fragment manager has no page for that
         * position yet.
         */
        private SparseArray<RxFragment> fragments = new SparseArray<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            RxFragment fragment = fragments.get(position);
            if (fragment == null) {
                fragment = new TjListFragment(position);
                fragments.append(position, fragment);
            }
            return fragment;
        }

    }

    /**
     * Banner image loader: loads the string form of path with Glide and applies
     * RoundedCornersTransformation to the image.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView view) {
            RequestOptions gOptions = new RequestOptions().transform(new RoundedCornersTransformation(context));

            Glide
                    .with(context).load(path.toString()).apply(gOptions).into(view);
        }
    }
}
