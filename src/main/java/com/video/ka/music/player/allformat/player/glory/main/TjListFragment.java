/*
 * Fragment that shows one ranked goods list in a two-column grid and opens an item either in a
 * dialog with an express ad or in DetailActivity. The rank type comes from the constructor's tab
 * position, is stored in the arguments, and is read back in initViews, which starts the first load
 * through refreshData. Rank type 0 is fetched in one request by loadRankList; every other type is
 * paged by loadHdkRanks using the shared page counter, with load-more raising it. Both loaders
 * replace or extend the shared results list and push it to the adapter, so initData must have
 * created the adapter before any response arrives.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.video.ka.music.player.allformat.player.glory.cmp.DetailActivity;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdCallback;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdHelper;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdLoadListener;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseFragment;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkRankBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.RankBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.SearchBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.CompletionListener;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.dialog.GoTaobaoDialog;
import com.video.ka.music.player.allformat.player.glory.core.track.EventCodes;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.ClientInfoFetcher;
import com.video.ka.music.player.allformat.player.glory.core.util.WareConverter;
import com.video.ka.music.player.allformat.player.glory.main.adapter.TjRankListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TjListFragment extends BaseFragment implements OnRefreshListener,
    OnLoadMoreListener, OnItemClickListener {
  RecyclerView searchRecyclerView;
  SmartRefreshLayout searchSwipLayout;
  private TjRankListAdapter adapter;
  private RefreshLayout refreshLayout;
  private GoTaobaoDialog wareHelper;
  /**
   * One-based page for the paged ranks; onLoadMore raises it before requesting and a failed later
   * page lowers it again.
   */
  private int page = 1;
  /**
   * The list the adapter shows; onItemClick indexes into it, so it must stay the same list the
   * adapter was last given.
   */
  private List<SearchBean> results = new ArrayList<>();
  /**
   * Stays -1 when the position is outside 0 to 3, and that -1 is what gets saved in the arguments.
   */
  private int rankType = -1;
  FrameLayout baseActivityMoveTop;

  // The system re-creates a restored page with this one; initViews reads its rank type back.
  public TjListFragment() {
  }

  // Maps the tab position to the rank list type.
  public TjListFragment(int position) {
    switch (position) {
      case 0:
        this.rankType = 0;
        break;
      case 1:
        this.rankType = 2;
        break;
      case 2:
        this.rankType = 3;
        break;
      case 3:
        this.rankType = 1;
        break;
    }
    Bundle args = new Bundle();
    args.putInt("rankType", this.rankType);
    setArguments(args);
  }

  private void loadRankList() {
    // Always asks for page 1 and ignores the page field, since this rank type is a single list.
    UserApi.getRankList(1, new ResultCallback() {
      @Override
      public void onFailure(int code, Exception e) {
        // With nothing shown yet, the empty view appears; otherwise the list is kept and load-more
        // is marked finished.
        if (results == null || results.size() <= 0) {
          showEmpty(0, 11, "");
        } else {
          if (refreshLayout != null) {
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
          }
        }
      }

      @Override
      public void onData(String response) {
        try {
          List<RankBean> datas = JSON.parseArray(response, RankBean.class);
          if (datas != null && datas.size() > 0) {
            // The whole list is replaced rather than appended.
            results = WareConverter.fromRankBeans(datas);
            adapter.setNewData(results);
          } else {
            if (results == null || results.size() <= 0) {
              showEmpty(0, 11, "");
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          // A response that fails to parse is handled the same way as a failed request.
          onFailure(-1, e);
        }
      }
    });
  }

  // Rank type 0 is loaded in a single request; a later load only finishes the refresh layout.
  private void refreshData() {
    if (rankType == 0) {
      if (refreshLayout != null) {
        refreshLayout.setNoMoreData(true);
        refreshLayout.finishLoadMoreWithNoMoreData();
      } else {
        // refreshLayout is only assigned in onLoadMore(), so before the first load-more this branch
        // performs the load.
        loadRankList();
      }
    } else {
      loadHdkRanks();
    }
  }

  private void loadHdkRanks() {
    // Requests the current page, so onLoadMore and onRefresh must set page before calling
    // refreshData.
    UserApi.getHdkRankList(rankType, page, new ResultCallback() {
      @Override
      public void onFailure(int code, Exception e) {
        super.onFailure(code, e);
        // A later page that failed is asked for again by the next load-more.
        if (page > 1) {
          page--;
          if (searchSwipLayout != null) searchSwipLayout.finishLoadMore(false);
        }
      }

      @Override
      public void onData(String response) {
        super.onData(response);
        List<HdkRankBean> datas = JSON.parseArray(response, HdkRankBean.class);
        // A null parse result counts as a failure, which for a later page also rolls the page
        // counter back.
        if (datas == null) {
          onFailure(-1, null);
          return;
        }
        List<SearchBean> searchBeans = WareConverter.fromHdkRankBeans(datas);
        // Page 1 replaces the list and may show the empty view; later pages are appended and close
        // the load-more spinner.
        if (page == 1) {
          results = searchBeans;
          if (results == null || results.size() <= 0) {
            showEmpty(0, 11, "暂无数据");
          }
          adapter.setNewData(results);
          adapter.notifyDataSetChanged();
        } else {
          if (datas != null && datas.size() > 0) {
            results.addAll(searchBeans);
            adapter.notifyDataSetChanged();
          }
          searchSwipLayout.finishLoadMore();
        }
        // An empty page turns load-more off; for example, if page 3 returns no items, no request
        // for page 4 is made.
        if (datas != null && datas.size() > 0) {
          searchSwipLayout.setEnableLoadMore(true);
        } else {
          searchSwipLayout.setEnableLoadMore(false);
        }
      }
    });
  }

  @Override
  protected void initViews() {
    super.initViews();
    // Falls back to the constructor's value when the key is absent, so a restored fragment gets
    // the same rank type.
    if (getArguments() != null) rankType = getArguments().getInt("rankType", rankType);
    refreshData();
  }

  /**
   * Bound as the click handler of the back-to-top view by the view binding.
   */
  public void onClicked(View view) {
    hideBackToTop();
    searchRecyclerView.smoothScrollToPosition(0);
  }

  @Override
  public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    // The position comes from the adapter, which holds the same list as results after setNewData.
    SearchBean searchBean = results.get(position);
    if (searchBean == null) {
      return;
    }
    WareBean wareBean = SearchBean.parse(searchBean);
    if (wareBean == null) {
      return;
    }
    openWare(wareBean);
    EventCodes.reportPage13(1, wareBean.getSid());
  }

  @Override
  protected void initData() {
    super.initData();
    adapter = new TjRankListAdapter(getActivity(), R.layout.tj_list_item, results);
    adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    adapter.setAnimationFirstOnly(true);
    adapter.setOnItemClickListener(this);
    adapter.setHeaderWithEmptyEnable(true);
    // Pull-to-refresh is switched off, while load-more stays on and reports back to this fragment.
    searchSwipLayout.setEnableRefresh(false);
    searchSwipLayout.setEnableLoadMore(true);
    searchSwipLayout.setOnLoadMoreListener(this);

    searchRecyclerView.setHasFixedSize(true);
    searchRecyclerView.setNestedScrollingEnabled(false);
    // GridLayoutManager extends LinearLayoutManager, which is why it fits this variable; the 2
    // gives two columns.
    LinearLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);
    linearLayoutManager.setSmoothScrollbarEnabled(true);
    searchRecyclerView.setLayoutManager(linearLayoutManager);
    searchRecyclerView.setAdapter(adapter);
  }

  @Override
  protected void initSizes() {
    super.initSizes();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fg_tj_data_list;
  }

  @Override
  protected View getBackToTopView() {
    return baseActivityMoveTop;
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // Incrementing before the request is what lets loadHdkRanks undo it on failure.
    page++;
    // Storing the layout here is what switches rank type 0 from loading to just finishing in
    // refreshData.
    this.refreshLayout = refreshLayout;
    refreshData();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Restarting at page 1 makes loadHdkRanks replace the list instead of appending.
    page = 1;
    refreshData();
  }

  public void refreshWithCallback(CompletionListener listener) {
    // onSuccess is called once the request is started, not when it finishes. With no network,
    // onFailure and then onSuccess are both called.
    try {
      if (ClientInfoFetcher.isNetworkAvailable(getContext())) {
        page = 1;
        refreshData();
      } else {
        listener.onFailure();
      }
      listener.onSuccess();
    } catch (Exception e) {
      e.printStackTrace();
      listener.onFailure();
    }
  }

  public void loadMoreWithCallback(CompletionListener listener, RefreshLayout refreshLayout) {
    // A hidden fragment does not load more, so only the visible tab pages forward.
    if (!isHidden()) {
      onLoadMore(refreshLayout);
    }
  }

  private void openWare(WareBean wareBean) {
    // Open mode 1 shows the dialog, optionally with an ad; any other mode opens DetailActivity
    // with request code 2019.
    if (AppUtils.getWareOpenMode(getContext()) == 1) {
      wareHelper = new GoTaobaoDialog(getContext(), wareBean);
      wareHelper.show();
      // An ad switch of 0 leaves the dialog showing without an ad.
      if (AppUtils.getAdSwitch(getContext()) == 0)
        return;
      ExpressAdHelper.getInstance(getActivity()).loadExpressAd(0,
          1, (int) (0.8 * appWidth), new ExpressAdLoadListener() {
            @Override
            protected void onAdFailed() {

            }

            @Override
            protected void onAdLoaded(List<TTNativeExpressAd> ads) {
              if (ads != null && ads.size() > 0) {
                TTNativeExpressAd ad = ads.get(0);
                if (ad == null) {
                  return;
                }
                // Only the first ad is rendered; the result comes back through adListener.
                ExpressAdHelper.getInstance(getActivity()).renderExpressAd(ad, adListener);
              }
            }
          });
    } else {
      Intent intent = new Intent(getContext(), DetailActivity.class);
      intent.putExtra("sid", wareBean.getSid());
      intent.putExtra("fcode", wareBean.getFcode());
      intent.putExtra("shop_type", wareBean.getMtype());
      startActivityForResult(intent, 2019);
    }
  }

  /**
   * Works on wareHelper, the dialog created in openWare: a rendered ad view is placed into it, and
   * either a selection or a render failure closes it.
   */
  ExpressAdCallback adListener = new ExpressAdCallback() {
    @Override
    protected void onRendered(View view) {
      super.onRendered(view);
      wareHelper.showAdView(view);
    }

    @Override
    protected void onSelected() {
      super.onSelected();
      wareHelper.dismissAll();
    }

    @Override
    protected void onRenderFailed() {
      super.onRenderFailed();
      wareHelper.dismissAll();
    }
  };
}
