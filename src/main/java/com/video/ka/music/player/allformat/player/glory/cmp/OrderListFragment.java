/*
 * Loads one user's orders filtered by a state code and shows them in a RecyclerView, with an empty
 * view when there are none. initSizes reads the state argument and the user's pid and token.
 * initViews sets the layout manager and creates emptyView, and initData builds the adapter with
 * that emptyView before calling loadOrders. Pull-to-refresh and load-more are disabled, so orders
 * are fetched once, as a single page, each time initData runs. The Presenter is released in
 * onDestroy.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.OrderLinearAdapter;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseFragment;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.OrderBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.OrderListBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.Presenter;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;

import java.util.List;

public class OrderListFragment extends BaseFragment {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private View emptyView;
    /**
     * 10 is the code used by the first tab. It is replaced whenever a "state" argument is present.
     */
    private int orderState = 10;//默认全部
    private int pageIndex = 1;
    /**
     * One oversized first page stands in for paging; pageIndex is never advanced.
     */
    private int pageSize = 5000;

    private Presenter userHelper;
    private String userPid, userToken;

    private List<OrderBean> orders;
    private OrderLinearAdapter orderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_order_list;
    }

    @Override
    protected void initData() {
        super.initData();

        // orders is still null here, so the adapter starts empty until a successful response calls
        // setNewData.
        orderAdapter = new OrderLinearAdapter(R.layout.fg_order_list_item, orders);
        orderAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        orderAdapter.setAnimationFirstOnly(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setAdapter(orderAdapter);
        // emptyView comes from initViews, so initViews has to run before this method.
        orderAdapter.setEmptyView(emptyView);

        loadOrders();
    }

    @Override
    protected void initSizes() {
        super.initSizes();

        Bundle args = getArguments();
        if (args != null && args.containsKey("state"))
            orderState = args.getInt("state", 0);

        userHelper = new Presenter();
        UserBean bean = userHelper.getUser();
        if (null != bean) {
            userPid = bean.getPid();
            userToken = bean.getUtoken();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        emptyView = createEmptyView(mRefreshLayout);
        showEmpty(0, 11, "没有订单记录");
    }

    @SuppressWarnings("ConstantConditions")
    public void loadOrders() {
        // Without credentials, nothing is requested and the empty view from initViews stays shown.
        if (TextUtils.isEmpty(userPid) || TextUtils.isEmpty(userToken)) return;
        UserApi.getOrderList(pageIndex, pageSize, orderState, userPid, userToken, new ResultCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                // The empty view is shown only when nothing has loaded yet; orders that are
                // already listed stay visible after a later failure.
                if (null == orders || orders.size() <= 0)
                    showEmpty(0, 11, "没有订单记录");
            }

            @Override
            public void onData(String entity) {
                OrderListBean bean = JSON.parseObject(entity, OrderListBean.class);
                // A null parse result or an empty list is routed through onFailure(-1, null), so
                // every case with no orders ends the same way.
                if (bean == null) onFailure(-1, null);
                else {
                    List<OrderBean> listBean = bean.getList();
                    if (listBean == null || listBean.size() <= 0) onFailure(-1, null);
                    else {
                        orders = listBean;
                        // Replaces the adapter's whole data set with the new list.
                        orderAdapter.setNewData(orders);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != userHelper) userHelper.release();
    }

    /**
     * Stores the state under "state", the key initSizes reads back.
     */
    public static OrderListFragment newInstance(int state) {
        Bundle args = new Bundle();
        args.putInt("state", state);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
