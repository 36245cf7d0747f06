/*
 * Shows a lazily loaded two-column grid of items fetched from UserApi.getGuessList 30 at a time,
 * with pull-to-refresh, load-more, a back-to-top button and an ad header. lazyLoad runs initSizes,
 * initViews and initData in that order, and the order matters because initViews creates
 * adContainer, which initData installs as the adapter header. The request callback and the refresh
 * handlers share page and guessList: a refresh resets page to 1, and each non-empty response
 * advances it. A page-1 response replaces the list, while later pages append to it. Tapping an
 * item serializes it to JSON and opens DetailActivity.
 */
package com.video.ka.music.player.allformat.player.glory.other;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.video.ka.music.player.allformat.player.glory.cmp.DetailActivity;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdListener;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdManager;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseLazyLoadFragment;
import com.video.ka.music.player.allformat.player.glory.core.bean.GuessLikeBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GuessFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {

    View holder;
    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecycler;
    FrameLayout moveTop;

    private GuessAdapter guessAdapter;
    /**
     * Created in code rather than taken from the layout; the adapter shows it above the grid as
     * its header.
     */
    private RelativeLayout adContainer;

    /**
     * The next page number to request; it starts at 1 and advances only after a response that
     * returned items.
     */
    private int page = 1;
    /**
     * Starts as the empty list the adapter is built with. A page-1 response swaps in a new list
     * and hands it to the adapter, so later appends land in the list the adapter is displaying.
     */
    private List<GuessLikeBean> guessList = new ArrayList<>();

    /**
     * Requests an ad only when AppUtils.getNetworkType reports 1. It puts the rendered view into
     * adContainer and empties the container when the ad is closed.
     */
    private void loadHeaderAd() {
        if (AppUtils.getNetworkType(getContext()) != 1) {
            return;
        }
        AdManager.getInstance(getActivity()).loadAdByType(1, appWidth, new AdListener() {
            @Override
            public void onAdRenderSuccess(View view) {
                super.onAdRenderSuccess(view);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
            }
        });
    }

    /**
     * Requests the page held in page, with a page size of 30, for the current user id; the first
     * argument is passed as 0.
     */
    private void tryLoadData() {
        UserApi.getGuessList(0, AppUtils.getUserId(getContext()), page, 30,
                new ResultCallback() {
                    @Override
                    public void onData(String data) {
                        try {
                            List<GuessLikeBean> beans = JSON.parseArray(data, GuessLikeBean.class);
                            if (beans != null && beans.size() > 0) {
                                // Page 1 means a first load or a refresh, so the new items replace
                                // everything. For example, after a refresh with 30 items on
                                // screen, a page of 30 replaces them and page becomes 2.
                                if (page == 1) {
                                    guessList = beans;
                                    guessAdapter.setNewData(guessList);
                                } else {
                                    // Later pages append: with 30 items shown and page at 2, a
                                    // response of 30 makes the list 60 and page 3.
                                    guessList.addAll(beans);
                                    guessAdapter.notifyDataSetChanged();
                                }
                                mSmartRefresh.finishRefresh();
                                mSmartRefresh.finishLoadMore();
                                page++;
                            } else {
                                // An empty or missing page after items were already shown ends
                                // paging; if nothing has been shown yet, the empty view appears
                                // instead.
                                if (guessList != null && guessList.size() > 0) {
                                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    showEmpty(0, 11, "");
                                    mSmartRefresh.finishRefresh();
                                    mSmartRefresh.finishLoadMore();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse failures reuse the error path, passing null for the call.
                            onError(null, e, -1);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // With items already shown, a failed request stops further load-more but
                        // leaves the grid as it is. Both branches finish the refresh and the
                        // load-more, so neither stays in progress.
                        if (guessList != null && guessList.size() > 0) {
                            mSmartRefresh.finishLoadMoreWithNoMoreData();
                            mSmartRefresh.finishRefresh();
                            mSmartRefresh.finishLoadMore();
                        } else {
                            showEmpty(0, 11, "");
                            mSmartRefresh.finishRefresh();
                            mSmartRefresh.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindBackToTop(mRecycler);
        // The height comes from displayHeight.
        holder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, displayHeight));
        adContainer = new RelativeLayout(getContext());
        // Gives the still-empty header one pixel of height until an ad view is added.
        adContainer.setMinimumHeight(1);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initSizes();
        initViews();
        initData();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (null == guessList || guessList.size() <= 0) {
            return;
        }
        // GuessLikeBean.parse converts the tapped item into the WareBean that DetailActivity
        // receives as a JSON string; a null result means the tap is ignored.
        WareBean bean = GuessLikeBean.parse(guessList.get(position));
        if (null == bean) {
            return;
        }
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("data", JSON.toJSONString(bean));
        // 2019 is sent both as an extra and as the request code passed to startActivityForResult.
        intent.putExtra("reqcode", 2019);
        startActivityForResult(intent, 2019);
    }

    @Override
    protected View getBackToTopView() {
        return moveTop;
    }

    @Override
    protected void initData() {
        super.initData();
        guessAdapter = new GuessAdapter(R.layout.page_guess_item, guessList);
        guessAdapter.setAnimationFirstOnly(true);
        guessAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Lets the ad header stay visible while the empty view is shown.
        guessAdapter.setHeaderWithEmptyEnable(true);
        guessAdapter.setHeaderView(adContainer);
        guessAdapter.setEmptyView(createEmptyView(mSmartRefresh));
        guessAdapter.setOnItemClickListener(this);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(guessAdapter);
        // The first page is requested right after the adapter is attached, and the header ad after
        // that.
        tryLoadData();
        loadHeaderAd();
    }

    @Override
    protected void initSizes() {
        super.initSizes();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_guess;
    }

    // Load the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page already points at the next page, because it was advanced by the last load that
        // returned items.
        tryLoadData();
    }

    // Reload from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // page has to be reset before the request so that the response takes the replace branch
        // instead of appending.
        page = 1;
        tryLoadData();
    }
}
