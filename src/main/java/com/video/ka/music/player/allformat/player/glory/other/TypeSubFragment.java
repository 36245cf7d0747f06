/*
 * Shows one category's products as a two-column grid with pull-to-refresh and paging. When the
 * fragment first becomes visible, lazyLoad runs initViews to read the category id, then
 * initListeners, then initData to build the adapter and refresh layout and request page one.
 * fetchMateriels and its callback share pageNum and materials with the refresh handlers: a
 * non-empty page replaces or extends the list and advances pageNum. Tapping an item opens the
 * detail screen with that item passed as JSON.
 */
package com.video.ka.music.player.allformat.player.glory.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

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
import com.video.ka.music.player.allformat.player.glory.core.base.BaseLazyLoadFragment;
import com.video.ka.music.player.allformat.player.glory.core.bean.TbMaterielBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;

import java.util.List;

public class TypeSubFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {

  /**
   * Package-private so the binding class in this package can assign these views; they are null
   * before binding and after unbind.
   */
  SmartRefreshLayout mSmartRefresh;
  RecyclerView mRecycler;
  FrameLayout moveTop;
  private TypeAdapter adapter;
  private String materielId;
  /**
   * The next page to request, starting at 1; it only advances after a non-empty page arrives.
   */
  private int pageNum = 1;
  private int pageSize = 30;
  private List<TbMaterielBean> materials;

  public static TypeSubFragment newInstance(String mid) {
    TypeSubFragment fragment = new TypeSubFragment();
    Bundle bundle = new Bundle();
    bundle.putString("mid", mid);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Resetting to 1 makes the next successful response replace the list rather than append to it.
    pageNum = 1;
    fetchMateriels();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // pageNum already points past the last loaded page: after page 1 loads it is 2, so this asks
    // for page 2, and a success moves it to 3.
    fetchMateriels();
  }

  // Loads the current page of items for this category and appends or replaces the list
  private void fetchMateriels() {
    UserApi.getMaterials(materielId, pageNum, pageSize,
        new ResultCallback() {
          @Override
          public void onFailure(int code, Exception e) {
            // Exceptions are discarded here, so a failed request never reaches onError; with items
            // already shown the list is kept and loading stops, otherwise the empty state is
            // shown.
            try {
              if (null != materials && materials.size() > 0) {
                mSmartRefresh.finishLoadMoreWithNoMoreData();
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
              } else {
                showEmpty(0, 11, "");
              }
            } catch (Exception ignored) {

            }
          }

          @Override
          public void onData(String data) {
            try {
              List<TbMaterielBean> beans =
                  JSON.parseArray(data, TbMaterielBean.class);
              if (null != beans && beans.size() > 0) {
                // Page 1, whether first load or refresh, replaces the list; later pages are
                // appended to the list last handed to setNewData, and the adapter is told to
                // redraw.
                if (pageNum == 1) {
                  materials = beans;
                  adapter.setNewData(materials);
                } else {
                  materials.addAll(beans);
                  adapter.notifyDataSetChanged();
                }
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
                pageNum++;
              } else {
                // An empty page ends paging when items exist, or shows the empty state when
                // nothing has loaded; pageNum stays unchanged either way.
                if (null != materials && materials.size() > 0) {
                  mSmartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                  showEmpty(0, 11, "");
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
  protected void initViews() {
    super.initViews();
    if (null != getArguments() && getArguments().containsKey("mid")) {
      // The fallback applies only when the key maps to null and equals CLOTHING's category id;
      // without the key materielId stays null.
      materielId = getArguments().getString("mid", "13367");
    }
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    bindBackToTop(mRecycler);
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
    initViews();
    initListeners();
    initData();
  }

  @Override
  public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    try {
      // position indexes materials directly, which is null until the first page arrives.
      if (null != materials) {
        TbMaterielBean bean = materials.get(position);
        if (null != bean) {
          WareBean wareBean = TbMaterielBean.parse(bean);
          if (null != wareBean) {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(wareBean));
            startActivity(intent);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected View getBackToTopView() {
    return moveTop;
  }

  @Override
  protected void initData() {
    super.initData();
    adapter = new TypeAdapter(R.layout.page_type_item, materials);
    adapter.setAnimationFirstOnly(true);
    adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    adapter.setHeaderWithEmptyEnable(true);
    adapter.setEmptyView(createEmptyView(mSmartRefresh));
    adapter.setOnItemClickListener(this);
    mSmartRefresh.setEnableRefresh(true);
    mSmartRefresh.setEnableLoadMore(true);
    mSmartRefresh.setOnRefreshLoadMoreListener(this);
    mRecycler.setHasFixedSize(true);
    mRecycler.setNestedScrollingEnabled(false);
    mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
    mRecycler.addOnScrollListener(scrollListener);
    mRecycler.setAdapter(adapter);
    showLoading(11, "");
    fetchMateriels();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fg_type_sub;
  }
}
