/*
 * Shows a two-column grid of materials for one material id, using a title bar with a back button
 * and an optional ad header. The id and title come from the launching intent. initViews builds a
 * hidden header and starts the banner ad. initAdapter, which needs that header, wires the adapter
 * and refresh layout and requests page 1. Refresh and load-more call loadMaterials with the shared
 * page counter. A tapped item opens either a dialog, which may carry an express ad rendered
 * through adListener, or DetailActivity, chosen by the ware open mode setting.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.video.ka.music.player.allformat.player.glory.cmp.DetailActivity;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdLoadListener;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdCallback;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdHelper;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.TbMaterielBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdManager;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdListener;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.dialog.GoTaobaoDialog;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.other.TypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialActivity extends BaseActivity implements OnItemClickListener, OnRefreshLoadMoreListener {

    ImageView mBack;
    TextView mTitle;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    FrameLayout moveTop;

    private TypeAdapter adapter;

    /**
     * Material id from the "mid" extra, sent unchanged with every page request; it is null if the
     * extra is absent.
     */
    private String mid;

    private String title;

    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh, and goes up only after a
     * non-empty page arrives, so a failed or empty request leaves it where it was.
     */
    private int page = 1;
    /**
     * Backing list for the adapter: the parsed list replaces it on page 1, and later pages are
     * appended to it.
     */
    private List<TbMaterielBean> materials = new ArrayList<>();
    /**
     * Header container for the banner ad, created in initViews and attached in initAdapter.
     */
    private RelativeLayout headerLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material;
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        if (getIntent() != null) {
            mid = getIntent().getStringExtra("mid");
            // The title may be null when the extra is missing, and mTitle then shows no text.
            title = getIntent().getStringExtra("title");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Back button sizing uses the title bar height with integer math. At 160 px, spacing is 20
        // and the button is 96 px square, with 20 px margin and padding.
        int spacing = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(spacing, spacing, spacing, spacing);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(spacing, spacing, spacing, spacing);
        mTitle.setText(title);
        bindBackToTop(mRecyclerView);
        headerLayout = new RelativeLayout(this);
        // Padding, margins, radius and stroke below are raw pixel values, not scaled by density.
        headerLayout.setPadding(0, 15, 0, 15);
        headerLayout.setGravity(Gravity.CENTER);
        // Starts hidden so an empty header takes no space until an ad view renders into it.
        headerLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
        layoutParams.setMargins(20, 20, 20, 0);
        headerLayout.setLayoutParams(layoutParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(20);
        gradientDrawable.setStroke(5, getResources().getColor(R.color.lightgray));
        headerLayout.setBackground(gradientDrawable);
        loadBanner();
    }

    private void loadBanner() {
        // Only a switch value of exactly 1 loads the banner; any other value leaves the header
        // hidden for good.
        if (AppUtils.getAdSwitch(this) != 1) {
            return;
        }
        // Ad width is 95% of the screen width, truncated; for example 1080 px gives 1026 px.
        AdManager.getInstance(this).loadAd(1, 1, (int) (screenWidth*0.95), new AdListener() {
            @Override
            public void onAdRenderSuccess(View view) {
                super.onAdRenderSuccess(view);
                if (headerLayout != null) {
                    // Clearing first keeps at most one ad view in the header if rendering reports
                    // success more than once.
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

            // A render failure changes nothing, so the header stays hidden because it only becomes
            // visible on success.
            @Override
            public void onAdRenderFail(int code, String message) {
                super.onAdRenderFail(code, message);

            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    /**
     * Bound to the back button by the view binding; it closes the activity.
     */
    public void onClick(View view) {
        finish();
    }

    @Override
    protected View getBackToTopView() {
        return moveTop;
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // The adapter starts with the same materials list instance, which is empty at this point.
        adapter = new TypeAdapter(R.layout.mate_item, materials);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Lets the header (and its ad) stay visible above the empty view when no materials load.
        adapter.setHeaderWithEmptyEnable(true);
        // headerLayout must already exist, so initViews has to run before this method.
        adapter.setHeaderView(headerLayout);
        adapter.setEmptyView(createEmptyView(mRefreshLayout));
        adapter.setOnItemClickListener(this);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Two equal columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
        // Shows the loading state, then requests the first page.
        showLoading(11, "");
        loadMaterials();
    }


    /**
     * 加载数据
     */
    private void loadMaterials() {
        // Requests 30 items of the current page for mid; both callbacks read and update the shared
        // page and materials fields.
        UserApi.getMaterials(mid, page, 30, new ResultCallback() {
            @Override
            public void onFailure(int code, Exception t) {
                // With items already on screen, a failure ends any pending refresh or load-more
                // and marks no more data. With nothing shown, it switches to the empty state.
                if (materials != null && materials.size() > 0) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    MaterialActivity.this.showEmpty(0, 11, "");
                }
            }

            @Override
            public void onData(String json) {
                try {
                    List<TbMaterielBean> datas = JSON.parseArray(json, TbMaterielBean.class);
                    if (datas != null && datas.size() > 0) {
                        // Page 1 (first load or refresh) replaces the whole list; later pages are
                        // appended and the grid is fully redrawn.
                        if (page == 1) {
                            materials = datas;
                            adapter.setNewData(materials);
                        } else {
                            materials.addAll(datas);
                            adapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Advanced only here, so the next load-more asks for the following page;
                        // for example, after pages 1 and 2 succeed, page is 3.
                        page++;
                    } else {
                        // An empty page after earlier data means the end of the list; an empty
                        // first page shows the empty state.
                        if (materials != null && materials.size() > 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            MaterialActivity.this.showEmpty(0, 11, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or UI error here goes to onError with no code, after printing the
                    // stack trace.
                    onError(null, e, -1);
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 makes onData replace the list instead of appending.
        page = 1;
        loadMaterials();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the current page value, which already points past the last page that loaded.
        loadMaterials();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        try {
            if (materials != null) {
                // Position is used directly as an index into materials; an out-of-range index
                // throws and is caught below.
                TbMaterielBean bean = materials.get(position);
                if (bean != null) {
                    openMaterial(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openMaterial(TbMaterielBean bean) {
        openWare(TbMaterielBean.parse(bean));
    }

    private void openWare(WareBean wareBean) {
        // Mode 1 shows the dialog and maybe an ad; every other value opens DetailActivity for a
        // result.
        if (AppUtils.getWareOpenMode(this) == 1) {
            wareDialog = new GoTaobaoDialog(this, wareBean);
            wareDialog.show();
            // Only a switch value of 0 skips the ad; the dialog has already been shown either way.
            if (AppUtils.getAdSwitch(this) == 0) {
                return;
            }
            //开始广告
            ExpressAdHelper.getInstance(this).loadExpressAd(0, 1, (int) (screenWidth * 0.8), new ExpressAdLoadListener() {
                @Override
                protected void onAdLoaded(List<TTNativeExpressAd> ads) {
                    // Only the first loaded ad is rendered; a null first entry is skipped.
                    if (ads != null && ads.size() > 0) {
                        TTNativeExpressAd ad = ads.get(0);
                        if (ad == null) {
                            return;
                        }
                        ExpressAdHelper.getInstance(MaterialActivity.this).renderExpressAd(ad, adListener);
                    }
                }

                @Override
                protected void onAdFailed() {

                }
            });
        } else {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(wareBean));
            // 2019 is sent both as an extra and as the request code of the result.
            intent.putExtra("reqcode", 2019);
            startActivityForResult(intent, 2019);
        }
    }

    /**
     * Holds the most recently shown dialog. adListener reads this field when its callbacks fire,
     * so they act on whichever dialog was opened last.
     */
    private com.video.ka.music.player.allformat.player.glory.core.dialog.GoTaobaoDialog wareDialog;

    /**
     * Shared render callback for dialog ads: a rendered view goes into the dialog, and either a
     * selection or a render failure closes the dialog.
     */
    ExpressAdCallback adListener = new ExpressAdCallback() {
        @Override
        protected void onRendered(View adv) {
            super.onRendered(adv);
            wareDialog.showAdView(adv);
        }

        @Override
        protected void onSelected() {
            super.onSelected();
            wareDialog.dismissAll();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            wareDialog.dismissAll();
        }
    };


}
