/*
 * Lazily loaded tab page showing a two-column grid of materials for one material id, read from the
 * arguments with "3756" as the default. Setup is deferred to lazyLoad, which runs initViews,
 * initListeners and initData in order. initData builds the adapter, adds an ad header only for two
 * specific ids, and requests page 1. Refresh and load-more share the page counter and materials
 * list. A tapped item opens DetailActivity with the item converted to a ware and serialized as
 * JSON.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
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
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseLazyLoadFragment;
import com.video.ka.music.player.allformat.player.glory.core.bean.TbMaterielBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdManager;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdListener;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.other.TypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialFragment extends BaseLazyLoadFragment implements OnRefreshLoadMoreListener, OnItemClickListener {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    FrameLayout moveTop;

    private TypeAdapter adapter;

    /**
     * Default id used both before arguments are read and when the "mid" argument is absent.
     */
    private String mid = "3756";

    /**
     * Next page to request. Refresh resets it to 1, and it advances only after a non-empty page.
     */
    private int page = 1;
    private List<TbMaterielBean> materials = new ArrayList<>();
    /**
     * Stays null unless initHeader creates it, so the ad callbacks do nothing for other ids.
     */
    private RelativeLayout headerLayout;

    @Override
    protected void initListeners() {
        super.initListeners();
        // The recycler view is bound by this point, since lazyLoad runs after the view binding.
        bindBackToTop(mRecyclerView);
    }

    @Override
    protected void lazyLoad() {
        // Setup runs only on lazy load, and in this order: initViews reads mid, which initData
        // needs for initHeader and the request.
        super.lazyLoad();
        initViews();
        initListeners();
        initData();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        try {
            if (materials != null) {
                // Position indexes materials directly; any exception, such as an out-of-range
                // index, is caught and printed.
                TbMaterielBean bean = materials.get(position);
                if (bean != null) {
                    openMaterial(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View getBackToTopView() {
        return moveTop;
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter must exist before initHeader, which attaches the header view to it.
        adapter = new TypeAdapter(R.layout.mate_item, materials);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Keeps a header visible above the empty view when no materials load.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        adapter.setOnItemClickListener(this);
        initHeader();
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Two equal columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
        // Shows the loading state, then requests the first page.
        showLoading(11, "");
        loadMaterials();
    }

    // Adds an ad header for the listed material ids only
    private void initHeader() {
        // Only an ad switch of exactly 1 allows a header; other values leave headerLayout null.
        if (AppUtils.getAdSwitch(getContext()) != 1) {
            return;
        }
        // Starts hidden, so no space is used until an ad renders into it.
        if (mid.equals("9660") || mid.equals("13366")) {
            headerLayout = new RelativeLayout(getContext());
            headerLayout.setPadding(0, 20, 0, 20);
            headerLayout.setGravity(Gravity.CENTER);
            headerLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
            layoutParams.setMargins(20, 20, 20, 0);
            headerLayout.setLayoutParams(layoutParams);
            adapter.setHeaderView(headerLayout);
            loadAd();
        }
    }

    /**
     * The switch is checked again here as well as in initHeader.
     */
    private void loadAd() {
        if (AppUtils.getAdSwitch(getContext()) != 1) {
            return;
        }
        // The type-based load gets -1 as its second argument; a rendered view replaces the header
        // content and shows it, and closing the ad clears and hides it.
        AdManager.getInstance(getActivity()).loadAdByType(1, -1, new AdListener() {
            @Override
            public void onAdRenderSuccess(View view) {
                super.onAdRenderSuccess(view);
                if (headerLayout != null) {
                    headerLayout.removeAllViews();
                    headerLayout.addView(view);
                    headerLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (headerLayout != null) {
                    headerLayout.removeAllViews();
                    headerLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments() != null) {
            // The default also covers a bundle without the "mid" key; a stored null value is
            // returned as null.
            mid = getArguments().getString("mid", "3756");
        }
    }

    /**
     * 加载数据
     */
    private void loadMaterials() {
        // Requests 30 items of the current page for mid; both callbacks share page and materials
        // with refresh and load-more.
        UserApi.getMaterials(mid, page, 30, new ResultCallback() {
            @Override
            public void onFailure(int code, Exception t) {
                // With items already shown, a failure ends the pending refresh or load-more and
                // marks no more data; with none, it shows the empty state.
                if (materials != null && materials.size() > 0) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    MaterialFragment.this.showEmpty(0, 11, "");
                }
            }

            @Override
            public void onData(String json) {
                try {
                    List<TbMaterielBean> datas = JSON.parseArray(json, TbMaterielBean.class);
                    if (datas != null && datas.size() > 0) {
                        // Page 1 replaces the list; later pages are appended and the grid is
                        // redrawn.
                        if (page == 1) {
                            materials = datas;
                            adapter.setNewData(materials);
                        } else {
                            materials.addAll(datas);
                            adapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // For example, after pages 1 and 2 succeed, the next load-more asks for
                        // page 3.
                        page++;
                    } else {
                        // An empty page after earlier data marks the end; an empty first page
                        // shows the empty state.
                        if (materials != null && materials.size() > 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            MaterialFragment.this.showEmpty(0, 11, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null, e, -1);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_mate;
    }


    /**
     * Stores mid in the arguments bundle, which initViews reads when the page lazily loads.
     */
    public static MaterialFragment newInstance(String mid) {

        MaterialFragment fragment = new MaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 makes onData replace the list instead of appending.
        page = 1;
        loadMaterials();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMaterials();
    }

    private void openMaterial(TbMaterielBean bean) {
        WareBean wareBean = TbMaterielBean.parse(bean);
        // A null conversion result opens nothing.
        if(wareBean==null){
            return;
        }
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("data", JSON.toJSONString(wareBean));
        startActivity(intent);
    }
}
