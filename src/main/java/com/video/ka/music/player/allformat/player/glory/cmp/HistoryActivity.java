/*
 * Shows the browsing history stored in CouponCache as a list with an empty-state view. The cache
 * is opened in onFirstLoad and closed in onDestroy. Each load replaces beans with the queried list
 * and hands that same list to the adapter, so click positions index beans directly. Tapping a row
 * reports it and opens DetailActivity with the item converted by WareBean.parse. Tapping a row's
 * child view deletes that item from the cache and reloads the whole list.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.HistoryAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.CouponCache;
import com.video.ka.music.player.allformat.player.glory.core.callback.DataCallback;
import com.video.ka.music.player.allformat.player.glory.core.track.EventCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录：最近浏览的在前，点开看详情，可删除单条
 */
public class HistoryActivity extends BaseActivity implements OnItemClickListener,
        OnItemChildClickListener {
    /**
     * Bound by HistoryActivity_ViewBinding.
     */
    ImageView mBack;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    private HistoryAdapter adapter;
    private CouponCache cache;
    /**
     * Starts empty so the adapter has a list before the first query answers; loadHistory replaces
     * it rather than changing it.
     */
    private List<WareBean> beans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With unitSize 96, padding is 12 and the back icon is 57 square (288 / 5 in integer
        // division).
        int padding = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(padding, padding, padding, padding);
        // The margin sits outside the 57 square and the padding inside it, so the drawn icon is 57
        // - 24 = 33 wide.
        mBack.setLayoutParams(backParams);
        mBack.setPadding(padding, padding, padding, padding);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both pull gestures are off; the layout only hosts the list and its empty view.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        adapter = new HistoryAdapter(R.layout.layout_history_item, beans);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Rows fade in only on first appearance, not each time they scroll back into view.
        adapter.setAnimationFirstOnly(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        showEmpty(0, 11, "没有浏览记录");
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        // Created here, not in initData, so it exists only after the first load; onDestroy checks
        // for null.
        cache = new CouponCache();
        loadHistory();
    }

    private void loadHistory() {
        cache.queryHistory(new DataCallback<WareBean>() {
            @Override
            public void onListSuccess(List<WareBean> data) {
                // beans and the adapter must hold the same list, or the positions used by the
                // click handlers would point at stale items.
                beans = data;
                adapter.setNewData(beans);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WareBean item = beans.get(position);
        // 0 is reported when an item is opened; deletion reports 1.
        EventCodes.reportPage15(0, item.getSid());

        Intent intent = new Intent(this, DetailActivity.class);
        // The extra carries the JSON of the parsed form, and shop_type carries the item's mtype.
        intent.putExtra("data", JSON.toJSONString(WareBean.parse(item)));
        intent.putExtra("shop_type", item.getMtype());
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WareBean item = beans.get(position);
        // The item is removed first so the reload no longer returns it; the list is re-queried
        // rather than edited locally.
        cache.removeHistory(item.getSid());
        EventCodes.reportPage15(1, item.getSid());
        loadHistory();
    }

    /**
     * Wired by the binding to the back icon.
     */
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cache is null if onFirstLoad never ran.
        if (cache != null) {
            cache.close();
        }
    }
}
