/*
 * Lists video products from UserApi.getVideos page by page and opens the detail screen for a
 * tapped item. goodsList is the one list that the adapter shows and that the callbacks extend.
 * page points at the next page to request and moves forward only after a non-empty answer.
 * Pull-to-refresh is off, so the first load and load-more are the only ways to fetch.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.VideoListAdapter;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.tk.HdkGoodsListDataBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频好货：视频商品列表，上拉加载下一页，点开看视频详情
 */
public class VideoListActivity extends BaseActivity implements OnItemClickListener, OnLoadMoreListener {
    ImageView mBack;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    private VideoListAdapter adapter;
    /**
     * Shared with the adapter and only ever appended to; positions in the adapter are indexes into
     * this list.
     */
    private List<HdkGoodsListDataBean.GoodsData> goodsList = new ArrayList<>();
    /**
     * Starts at 1. After a failure or an empty answer it stays the same, so the next load asks for
     * the same page again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Integer division: with unitSize 100 the margin is 12 and the back button is 60 by 60,
        // with 12 as both margin and padding.
        int margin = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(backSize, backSize);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        rlp.setMargins(margin, margin, margin, margin);
        mBack.setLayoutParams(rlp);
        mBack.setPadding(margin, margin, margin, margin);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoListAdapter(R.layout.tj_main_video_list_item, goodsList);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // The adapter shows the empty view whenever goodsList has no items, which covers both the
        // empty first page and a failed first load.
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        showLoading(11, "");
        // Refresh is turned off because loadVideos only appends and never resets page or clears
        // the list.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        loadVideos();
    }

    private void loadVideos() {
        // The 2 is the type sent to the server for this screen's list.
        UserApi.getVideos(page, 2, new ResultCallback() {
            @Override
            public void onResult(String json) {
                HdkGoodsListDataBean bean = JSON.parseObject(json, HdkGoodsListDataBean.class);
                // Ends the load-more spinner for every answer, including a parse result with no
                // data.
                mRefreshLayout.finishLoadMore();
                if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
                    // An empty first page shows the empty state; an empty later page marks the
                    // end, so load-more stops asking.
                    if (page == 1) {
                        showEmpty(0, 11, "");
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }
                goodsList.addAll(bean.getData());
                // The same list object is passed again, so notifyDataSetChanged redraws all rows
                // after the append.
                adapter.setNewData(goodsList);
                adapter.notifyDataSetChanged();
                // Advanced only here, after items were added.
                page++;
            }

            @Override
            public void onFailure(int code, Exception e) {
                mRefreshLayout.finishLoadMore();
                // After a failed later page, the items already loaded stay on screen and the user
                // can pull again for the same page.
                if (goodsList.isEmpty()) {
                    showEmpty(1, 11, "");
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadVideos();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Intent intent = new Intent(this, VideoDetailActivity.class);
        // The item is sent as JSON under "data", so the detail screen has to parse the same
        // GoodsData type.
        intent.putExtra("data", JSON.toJSONString(goodsList.get(position)));
        startActivity(intent);
    }

    public void onClick(View v) {
        finish();
    }
}
