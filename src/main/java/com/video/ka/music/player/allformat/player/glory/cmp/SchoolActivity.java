/*
 * Shows a fixed list of guide entries in a RecyclerView, each with an icon, a short and a long
 * title and a link from AppUtils. initData builds one entry always and three more only when
 * AppUtils.shouldShowEarnTips() is true. initAdapter hands that list to SchoolAdapter, and tapping
 * a row opens H5Activity with the row's short title and link. Refresh and load-more are turned
 * off, since nothing reloads the list.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.SchoolAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.SchoolBean;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SchoolActivity extends BaseActivity implements OnItemClickListener {
    ImageView mBack;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private SchoolAdapter adapter;
    /**
     * The adapter and onItemClick read the same list, so a row's position indexes straight into
     * it.
     */
    private List<SchoolBean> beans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school;
    }

    /**
     * The AlphaIn animation plays only the first time each row appears, because
     * setAnimationFirstOnly is true.
     */
    @Override
    protected void initAdapter() {
        super.initAdapter();
        adapter = new SchoolAdapter(R.layout.layout_school_item, beans);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setAnimationFirstOnly(true);
        adapter.setOnItemClickListener(this);

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The list ends with 1 entry, or 4 when shouldShowEarnTips returns true, in the order
        // save, earn, withdraw, order.
        beans = new ArrayList<>();
        SchoolBean bean = new SchoolBean();
        bean.setResid(R.mipmap.xt_sqgl);
        bean.setStitle("省钱攻略");
        bean.setLtitle("省钱攻略,教你如何购物更省");
        bean.setLink(AppUtils.getSaveLink());
        beans.add(bean);

        if (AppUtils.shouldShowEarnTips()) {
            // The same local variable is reused, but each add stores a distinct new object.
            bean = new SchoolBean();
            bean.setResid(R.mipmap.xt_zqgl);
            bean.setStitle("赚钱攻略");
            bean.setLtitle("领券购物省钱,收货后填单还能返佣,戳我赚钱");
            bean.setLink(AppUtils.getEarnLink());
            beans.add(bean);

            bean = new SchoolBean();
            bean.setResid(R.mipmap.xt_txgl);
            bean.setStitle("提现攻略");
            bean.setLtitle("新手提现教程,全称高能,感觉人生已达到了巅峰");
            bean.setLink(AppUtils.getWithdrawLink());
            beans.add(bean);

            bean = new SchoolBean();
            bean.setResid(R.mipmap.xt_ddgl);
            bean.setStitle("如何获取订单号");
            bean.setLtitle("小白教学：如何获取订单号?");
            bean.setLink(AppUtils.getOrderLink());
            beans.add(bean);
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Uses the same back-button sizing as the register screen: for unitSize 120, a 72x72 icon
        // with 15 px margins and padding.
        int normalMargin = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(backSize, backSize);
        backParam.addRule(RelativeLayout.CENTER_VERTICAL);
        backParam.setMargins(normalMargin, normalMargin, normalMargin, normalMargin);
        mBack.setLayoutParams(backParam);
        mBack.setPadding(normalMargin, normalMargin, normalMargin, normalMargin);
        // Tells RecyclerView that adapter changes do not alter its own size, so it need not lay
        // itself out again.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Any exception, such as a position outside beans, is printed and ignored. The final true is
     * passed through to AppUtils.startActivity unchanged.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        try {
            if (beans != null) {
                SchoolBean bean = this.beans.get(position);
                if (bean != null) {
                    AppUtils.startActivity(this, H5Activity.class, bean.getStitle(), bean.getLink(), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound only to the back view; any call closes the screen without setting a result.
     */
    public void onClicked(View v) {
        finish();
    }
}
