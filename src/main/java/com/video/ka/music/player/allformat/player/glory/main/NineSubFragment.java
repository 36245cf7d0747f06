/*
 * Shows one page of NineFragment's pager: a pull-to-refresh list of ZtkBean items fetched from
 * UserApi.requestNineList, 30 per request, filtered by this page's index argument. lazyLoad runs
 * setup in order: initArguments reads index, initViews hooks the back-to-top view, and initData
 * builds the adapter, an optional ad header, the refresh listeners and the RecyclerView before
 * starting the first request. page and ztkList are shared between the request callback and the
 * refresh and load-more handlers. Tapping an item converts it to a WareBean and either opens
 * DetailActivity or shows a dialog that may carry an express ad.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.ZtkBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.dialog.GoTaobaoDialog;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.main.adapter.NineAdapter;

import java.util.List;

import okhttp3.Call;

public class NineSubFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {


    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    FrameLayout moveTop;

    /**
     * Stays null until the first non-empty response. A page-1 response replaces it, and later
     * pages append to it.
     */
    private List<ZtkBean> ztkList;
    private NineAdapter adapter;
    private RelativeLayout headerLayout;
    /**
     * The 1-based number of the next page to request. For example, the first non-empty response
     * moves it from 1 to 2, and onRefresh puts it back to 1.
     */
    private int page = 1;
    /**
     * Kept as a string because the request takes it that way. The value "0", from the default or
     * from tab 0, is the one that gets the ad header.
     */
    private String index = "0";
    /**
     * Holds the most recent dialog opened by openDetail; the express-ad callbacks act on whichever
     * dialog is stored here.
     */
    private GoTaobaoDialog wareDetailHelper;



    // Loads the banner ad into the list header when ads are enabled.
    private void loadAd(){
        // Any switch value other than 1 skips the header ad.
        if (AppUtils.getAdSwitch(getContext()) != 1) return;

        AdManager.getInstance(getActivity()).loadAd(1, 1, appWidth, new AdListener() {
            @Override
            public void onAdRenderSuccess(View adView) {
                super.onAdRenderSuccess(adView);
                // Clearing the header before adding keeps repeated renders from stacking ad views.
                if (headerLayout != null) {
                    headerLayout.removeAllViews();
                    headerLayout.addView(adView);
                }
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (headerLayout != null) {
                    headerLayout.removeAllViews();
                }
            }
        });

    }


    /**
     * Requests the current page. A non-empty result either replaces the list (page 1) or extends
     * it, then advances page. An empty or null result changes nothing, and a parse failure goes to
     * onError. Both the refresh and the load-more spinner are finished in every path, whichever
     * one started the request.
     */
    private void tryLoadData(){

        UserApi.requestNineList(page, 30, index, new ResultCallback(){

            @Override
            public void onData(String data) {
                try {
                    List<ZtkBean> tempList = JSON.parseArray(data, ZtkBean.class);
                    if ((tempList != null) && (tempList.size() > 0)) {
                        if (page == 1) {
                            ztkList = tempList;
                            adapter.setNewData(ztkList);
                        } else {
                            ztkList.addAll(tempList);
                            adapter.notifyDataSetChanged();
                        }

                        if ((ztkList != null) && (ztkList.size() > 0)) {
                            page++;
                        } else {
                            onError(null,null, -1);
                            return;
                        }
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null,e, -1);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                try {
                    // The empty view is shown only if nothing has loaded yet; when a later page
                    // fails, the items already shown stay.
                    if ((ztkList == null) || (ztkList.size() <= 0)){
                        showEmpty(0,11,"");
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                } catch (Exception ignored) {
                }
            }
        });
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initArguments();
        initViews();
        initData();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter quickAdapter, @NonNull View view, int position) {
        if ((ztkList != null) && (ztkList.size() > 0)){
            // Items whose parse returns null are ignored on tap.
            WareBean bean = ZtkBean.parse(ztkList.get(position));
            if (bean != null) {
                openDetail(bean);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_nine_sub;
    }

    @Override
    protected View getBackToTopView() {
        return moveTop;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new NineAdapter(R.layout.page_nine_item, ztkList);
        adapter.setAnimationFirstOnly(true);
        // The header stays visible even while the list shows its empty view.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        adapter.setOnItemClickListener(this);
        // Only the first tab gets the header. loadAd runs after headerLayout exists, so the ad
        // callback has a place for the view.
        if (index.equals("0")){
            headerLayout = new RelativeLayout(getContext());
            headerLayout.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams advLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The header gets 20-pixel margins on the left, top and right, and none at the bottom.
            advLP.setMargins(20,20,20,0);
            headerLayout.setLayoutParams(advLP);
            adapter.setHeaderView(headerLayout);

            loadAd();
        }

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);

        // The loading state stays until a response arrives; onError then replaces it with the
        // empty state if the list is still empty.
        showLoading(11,"");
        tryLoadData();
    }

    @Override
    protected void initArguments() {
        super.initViews();
        if (getArguments() != null){
            index = ""+getArguments().getInt("index",0);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindBackToTop(mRecyclerView);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        tryLoadData();
    }

    /**
     * The index travels in the argument bundle under "index", which the framework keeps across
     * fragment re-creation; initArguments reads it back.
     */
    public static NineSubFragment newInstance(int index) {
        NineSubFragment fragment = new NineSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        tryLoadData();
    }

    /**
     * A rendered ad is put into the current dialog, and either a selection in the ad or a failed
     * render closes that dialog.
     */
    ExpressAdCallback adInteractionListener = new ExpressAdCallback(){
        @Override
        protected void onRendered(View adView) {
            super.onRendered(adView);
            wareDetailHelper.showAdView(adView);
        }

        @Override
        protected void onSelected() {
            super.onSelected();
            wareDetailHelper.dismissAll();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            wareDetailHelper.dismissAll();
        }
    };

    /**
     * A ware open mode other than 1 starts DetailActivity with the bean as JSON and request code
     * 2019. Mode 1 shows the dialog instead and, unless the ad switch is 0, loads an ad 80% of
     * appWidth wide; an appWidth of 1080 gives 864.
     */
    private void openDetail(final WareBean wareBean){
        if (AppUtils.getWareOpenMode(getContext()) != 1) {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(wareBean));
            intent.putExtra("reqcode", 2019);
            startActivityForResult(intent,2019);
        } else {
            wareDetailHelper = new GoTaobaoDialog(getActivity(), wareBean);
            wareDetailHelper.show();
            if (AppUtils.getAdSwitch(getContext()) == 0) {
                return;
            } else {
                ExpressAdHelper.getInstance(getActivity()).loadExpressAd(0, 1, (int) (appWidth * 0.8), new ExpressAdLoadListener() {
                    @Override
                    protected void onAdLoaded(List<TTNativeExpressAd> ads) {
                        TTNativeExpressAd mTTAd;
                        // Only the first ad returned is rendered.
                        if ((ads == null) || (ads.size() <= 0)) return;
                        mTTAd = ads.get(0);
                        if (mTTAd == null) {
                            return;
                        }
                        ExpressAdHelper.getInstance(getActivity()).renderExpressAd(mTTAd, adInteractionListener);
                    }

                    @Override
                    protected void onAdFailed() {
                    }
                });
            }
        }
    }


}
