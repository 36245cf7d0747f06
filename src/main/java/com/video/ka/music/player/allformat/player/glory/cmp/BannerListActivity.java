/*
 * Shows a two-column grid of HdkBean goods fetched page by page through UserApi.getHdkList, using
 * the title and section taken from the Intent. The beans list is filled by loadPage's callback and
 * read by the adapter and by onItemClick. page holds the next page to request: a successful
 * response advances it by one, a refresh resets it to 1, and load-more requests whatever it holds.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.HdkListCallback;
import com.video.ka.music.player.allformat.player.glory.core.util.WareConverter;
import com.video.ka.music.player.allformat.player.glory.main.adapter.SubListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of one banner section (a category id) under the banner's name, 30 a page, with
 * pull-to-refresh and load-more. An item opens its detail.
 */
public class BannerListActivity extends BaseActivity implements OnRefreshLoadMoreListener, OnItemClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private FrameLayout moveTop;
    private SubListAdapter adapter;
    /**
     * The list the adapter is built over; loadPage changes it and onItemClick indexes it by the
     * clicked position.
     */
    private List<HdkBean> beans = new ArrayList<>();
    private int section;
    private String title;
    /**
     * Next page to request; a failed response leaves it unchanged.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material;
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        // -1 when the Intent carries no section; it is passed to the request unchanged.
        section = getIntent().getIntExtra("section", -1);
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.mat_title)).setText(title);
        findViewById(R.id.mat_back).setOnClickListener(v -> finish());
        mRefreshLayout = findViewById(R.id.mat_smart_refresh);
        mRecyclerView = findViewById(R.id.mat_recycler_view);
        moveTop = findViewById(R.id.mat_move_top);
        bindBackToTop(mRecyclerView);
    }

    @Override
    protected View getBackToTopView() {
        return moveTop;
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        adapter = new SubListAdapter(R.layout.main_item, beans);
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        adapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        showLoading(11, "");
        loadPage();
    }

    private void loadPage() {
        // The title serves as both the header text and a request argument, together with page and
        // section.
        UserApi.getHdkList(page, title, section, new HdkListCallback() {
            @Override
            public void onHdkList(List<HdkBean> list) {
                // Page 1 replaces the list, later pages are added to it.
                if (page == 1) {
                    beans.clear();
                }
                // Example: page 1 returns ten beans, which replace the list, and page becomes 2;
                // the next load-more requests page 2 and appends its beans after those ten.
                beans.addAll(list);
                adapter.notifyDataSetChanged();
                page++;
                mRefreshLayout.finishRefresh();
                // Both are finished because the same callback serves both a refresh and a
                // load-more.
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(int code, Exception e) {
                mRefreshLayout.finishRefresh();
                // Load-more is marked as having no more data; page is not advanced, so a later
                // request asks for the same page again.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                // Beans already shown stay on screen; the empty state appears only when nothing
                // has been loaded.
                if (beans.isEmpty()) {
                    showEmpty(0, 11, "");
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to page 1 so that the response replaces the list instead of appending to it.
        page = 1;
        loadPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadPage();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        HdkBean bean = beans.get(position);
        Intent intent = new Intent(this, DetailActivity.class);
        // DetailActivity receives the bean as JSON of WareConverter's result under "data".
        intent.putExtra("data", JSON.toJSONString(WareConverter.convert(bean)));
        // 1 only when shoptype equals "B"; any other value, including null, gives 0.
        intent.putExtra("shop_type", "B".equals(bean.getShoptype()) ? 1 : 0);
        startActivity(intent);
    }
}
