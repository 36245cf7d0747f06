/*
 * Shows one product category as a two-column grid of items, topped by a header that holds a banner
 * ad slot and a four-column grid of its subcategories. lazyLoad builds things in a fixed order:
 * initViews reads the category from the arguments, initListeners builds the header views, and
 * initData wires both adapters and asks for the first page. Paging runs through loadPage, whose
 * callback either swaps in or appends items and then moves the shared page counter on. A tap on an
 * item opens either a dialog with an optional express ad or a detail screen, chosen by a stored
 * open mode.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.video.ka.music.player.allformat.player.glory.cmp.DetailActivity;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdCallback;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdHelper;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdLoadListener;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdListener;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdManager;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseLazyLoadFragment;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkCat;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkSubCat;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.HdkListCallback;
import com.video.ka.music.player.allformat.player.glory.core.dialog.GoTaobaoDialog;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.WareConverter;
import com.video.ka.music.player.allformat.player.glory.main.adapter.SubListAdapter;
import com.video.ka.music.player.allformat.player.glory.main.adapter.SubcatAdapter;

import java.util.List;

/**
 * Acts as the click listener of the subcategory grid and as the refresh and load-more listener of
 * the list; taps on the main grid go to itemClickListener instead.
 */
public class SubFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * Set from the layout by SubFragment_ViewBinding, which also sets these three back to null on
     * unbind.
     */
    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecycler;
    FrameLayout moveTop;

    private RecyclerView subRecycler;
    private RelativeLayout adContainer;
    private LinearLayout headerLayout;

    private SubListAdapter listAdapter;
    private SubcatAdapter subcatAdapter;
    private List<HdkSubCat> subCats;
    private HdkCat cat;
    /**
     * Items shown in the main grid: page 1 replaces it, later pages append to it, and item taps
     * read from it by position.
     */
    private List<HdkBean> beans;

    /**
     * Next page to request. It goes back to 1 on a subcategory click or on refresh, and goes up by
     * one only after a page loads.
     */
    private int page = 1;
    /**
     * Name of the chosen subcategory; while it is empty, the main category is loaded.
     */
    private String subName = "";
    /**
     * Dialog opened most recently in mode 1; adListener acts on this field, so a rendered ad
     * reaches whichever dialog was opened last.
     */
    private GoTaobaoDialog wareDialog;
    /**
     * Shop type of the item tapped last, which openDetail passes to the detail screen.
     */
    private int shopType = 0;

    /**
     * Loads a banner into the header only when the ad switch reads exactly 1; a rendered ad
     * replaces whatever the container held and shows it, and closing it empties and hides the
     * container.
     */
    private void loadAd() {
        if(AppUtils.getAdSwitch(getContext()) != 1)
            return;
        AdManager.getInstance(getActivity()).loadAd(1, 1, appWidth, new AdListener() {
            @Override
            public void onAdRenderFail(int code, String message) {
                super.onAdRenderFail(code, message);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdRenderSuccess(View adView) {
                super.onAdRenderSuccess(adView);
                if(adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    adContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void tryLoadData() {
        // A picked sub-category stays the one that is refreshed and paged.
        loadPage(TextUtils.isEmpty(subName) ? null : subName);
    }

    /**
     * Order matters: initData configures subRecycler and sets headerLayout as the list header,
     * both of which initListeners creates, and the subcategory adapter needs the subCats that
     * initViews reads.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initViews();
        initListeners();
        initData();
    }

    /**
     * Handles taps on the main grid, since the fragment's own onItemClick serves the subcategory
     * grid. The shop type is stored before the detail opens so that openDetail can pass it on; any
     * exception, such as one from an out-of-range position, is only printed.
     */
    private OnItemClickListener itemClickListener = (adapter, view, position) -> {
        try {
            if(beans != null) {
                HdkBean bean = beans.get(position);
                // "B" maps to shop type 1 and anything else, an absent shop type too, to 0.
                shopType = "B".equals(bean.getShoptype()) ? 1 : 0;
                if (bean != null) {
                    openDetail(WareConverter.convert(bean));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Picking a subcategory starts again at page 1, so its first response replaces the list
     * instead of appending to it.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        subName = subCats.get(position).getSonName();
        page = 1;
        loadPage(subName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_sub;
    }

    @Override
    protected View getBackToTopView() {
        return moveTop;
    }

    @Override
    protected void initData() {
        super.initData();

        subcatAdapter = new SubcatAdapter(R.layout.sub_cat_item, subCats);
        subcatAdapter.setAnimationFirstOnly(true);
        subcatAdapter.setHeaderWithEmptyEnable(false);
        subcatAdapter.setOnItemClickListener(this);
        subRecycler.setHasFixedSize(true);
        subRecycler.setNestedScrollingEnabled(false);
        subRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        subRecycler.setAdapter(subcatAdapter);

        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);

        listAdapter = new SubListAdapter(R.layout.main_item, beans);
        listAdapter.setAnimationFirstOnly(true);
        // Keeps the header with the ad and the subcategories visible while the list is empty, as
        // it is after a failed first page.
        listAdapter.setHeaderWithEmptyEnable(true);
        listAdapter.setHeaderView(headerLayout);
        listAdapter.setEmptyView(createEmptyView(mSmartRefresh));
        listAdapter.setOnItemClickListener(itemClickListener);
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(listAdapter);

        showLoading(11, "");
        tryLoadData();

        // The ad is requested only once the header exists, because its callbacks put the view into
        // adContainer inside headerLayout.
        loadAd();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The arguments come from newInstance under the key "cat"; without them, cat and subCats
        // stay null.
        if (getArguments() != null) {
            cat = (HdkCat) getArguments().getSerializable("cat");
        }
        if(cat != null) {
            subCats = cat.getList();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        bindBackToTop(mRecycler);

        headerLayout = new LinearLayout(getContext());
        headerLayout.setOrientation(LinearLayout.VERTICAL);

        adContainer = new RelativeLayout(getContext());
        headerLayout.addView(adContainer, new LinearLayout.LayoutParams(appWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

        subRecycler = new RecyclerView(getContext());
        headerLayout.addView(subRecycler, new LinearLayout.LayoutParams(appWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        tryLoadData();
    }

    public static SubFragment newInstance(HdkCat param) {
        SubFragment fragment = new SubFragment();
        Bundle args = new Bundle();
        args.putSerializable("cat", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike onRefresh, this keeps page as it is, and the last successful load has already moved
     * it to the next page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        tryLoadData();
    }

    // A null name loads the main category by its own name and id
    private void loadPage(String cateName) {
        String name = cateName;
        // A subcategory is requested with cid -1, while the main category sends its own id; the
        // null branch needs cat to have been read from the arguments.
        int cid = -1;
        if (name == null) {
            name = cat.getMainName();
            cid = cat.getCid();
        }

        UserApi.getHdkList(page, name, cid, new HdkListCallback() {
            @Override
            public void onHdkList(List<HdkBean> list) {
                super.onHdkList(list);
                try {
                    if (list != null && list.size() > 0) {
                        for (HdkBean bean : list) {
                            // Each item's fcode is 40% of its tkmoney, cut to a whole number:
                            // "12.5" gives 5.0 and then 5, and "9.9" gives 3.96 and then 3. A
                            // tkmoney that does not parse throws and sends the whole page to
                            // onFailure.
                            float price = Float.parseFloat(bean.getTkmoney());
                            double tip = price * 0.4;
                            bean.setFcode(Float.parseFloat(AppUtils.formatNumber((long)tip)));
                        }

                        // Page 1 hands the new list to the adapter; later pages append to that
                        // same list and then notify the adapter.
                        if (page == 1) {
                            beans = list;
                            listAdapter.setNewData(beans);
                        } else {
                            beans.addAll(list);
                            listAdapter.notifyDataSetChanged();
                        }

                        // A page that loads turns load-more back on after a failed first page.
                        mSmartRefresh.setEnableLoadMore(true);
                        mSmartRefresh.finishRefresh();
                        mSmartRefresh.finishLoadMore();
                        // The counter moves on only here, so a failed load-more asks for the same
                        // page again next time.
                        page += 1;
                    } else {
                        // A null or empty page counts as a failure: on page 1 it clears the list
                        // and shows the empty view, and on later pages it ends load-more with no
                        // more data.
                        onFailure(-1, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(-1, e);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                // On page 1, load-more is turned off so the empty view cannot be paged; a later
                // successful load turns it back on.
                if (page == 1) {
                    listAdapter.setNewData(null);
                    if (mSmartRefresh != null) {
                        mSmartRefresh.setEnableLoadMore(false);
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                    }
                    showEmpty(0, 11, "没有找到您要的宝贝");
                } else {
                    mSmartRefresh.finishLoadMore();
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }


    /**
     * Renders into the dialog held in wareDialog; onSelected and a failed render both dismiss that
     * dialog.
     */
    ExpressAdCallback adListener = new ExpressAdCallback() {
        @Override
        protected void onRendered(View adView) {
            super.onRendered(adView);
            wareDialog.showAdView(adView);
        }

        @Override
        protected void onSelected() {
            super.onSelected();
            wareDialog.dismissAll();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            wareDialog.dismissAll();
        }
    };

    // Mode 1 shows the ware dialog with an express ad, otherwise the detail screen opens
    private void openDetail(WareBean bean) {
        if(AppUtils.getWareOpenMode(getContext()) == 1) {
            {
                wareDialog = new GoTaobaoDialog(getActivity(), bean);
                wareDialog.show();
            }

            // Here the ad is skipped only when the switch reads 0, while the banner in loadAd
            // needs the switch to read exactly 1.
            if(AppUtils.getAdSwitch(getContext()) == 0)
                return;

            // The ad is 80% of appWidth wide, so 1080 gives 864; only the first returned ad is
            // rendered, and a failed load leaves the dialog without an ad.
            ExpressAdHelper.getInstance(getActivity()).loadExpressAd(0, 1, (int) (appWidth * 0.8), new ExpressAdLoadListener() {
                @Override
                protected void onAdLoaded(List<TTNativeExpressAd> list) {
                    if(list != null && list.size() > 0) {
                        TTNativeExpressAd mTTAd = list.get(0);
                        if(mTTAd == null) {
                            return;
                        }
                        ExpressAdHelper.getInstance(getActivity()).renderExpressAd(mTTAd, adListener);
                    }
                }

                @Override
                protected void onAdFailed() {
                }
            });

        } else {
            // The bean travels as a JSON string under "data", and 2019 serves both as the
            // "reqcode" extra and as the request code.
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(bean));
            intent.putExtra("reqcode", 2019);
            intent.putExtra("shop_type", shopType);
            startActivityForResult(intent, 2019);
        }
    }
}
