/*
 * Shows the saved items stored in a local CouponCache as a single-column list, with share and
 * uncollect actions on each item and a popup menu whose one entry clears them all. The cache is
 * opened in initData and closed in onDestroy. loadCollections needs both that cache and the
 * adapter created in initListeners, and every change to the cache is followed by loadCollections,
 * which replaces the adapter's data. Sharing needs a token and a link; when they are missing they
 * are fetched through SearchApi, written back into the cache, and shown in a ShareDialog.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.android.ActivityEvent;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.CollectionAdapter;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.MenuAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.convert.ConvertBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.DataCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.ItemListener;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ConvertCallback;
import com.video.ka.music.player.allformat.player.glory.core.clipboard.ClipboardUtil;
import com.video.ka.music.player.allformat.player.glory.core.track.EventCodes;
import com.video.ka.music.player.allformat.player.glory.core.track.UmengEvents;
import com.video.ka.music.player.allformat.player.glory.core.dialog.LoadingDialog;
import com.video.ka.music.player.allformat.player.glory.core.dialog.PopupBuilder;
import com.video.ka.music.player.allformat.player.glory.core.dialog.ShareDialog;
import com.video.ka.music.player.allformat.player.glory.core.net.api.SearchApi;
import com.video.ka.music.player.allformat.player.glory.core.cache.CouponCache;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.view.dialog.ConfirmDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseActivity implements OnItemClickListener,
        OnItemChildClickListener {
    ImageView mBack;
    ImageView mMenu;
    RecyclerView mRecyclerView;

    SmartRefreshLayout mRefreshLayout;
    private View emptyView;
    private CollectionAdapter adapter;
    private CouponCache cache;
    private LoadingDialog loader;
    /**
     * Replaced rather than changed by each query; click positions from the adapter index into it.
     */
    private List<WareBean> beans;
    /*弹出菜单**/
    private View menuView;
    /**
     * Built again on every showMenu and kept so the menu click handler can dismiss it.
     */
    private PopupBuilder menuPopup;

    @Override
    protected void initData() {
        super.initData();
        cache = new CouponCache();
        beans = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // All sizes come from unitSize: with unitSize 80, the back icon is 48 square with padding
        // and margins of 10, and the menu icon is 40 square with a right margin of 26.
        int padding = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(padding, padding, padding, padding);

        RelativeLayout.LayoutParams menuParams
                = new RelativeLayout.LayoutParams(unitSize / 2, unitSize / 2);
        menuParams.addRule(RelativeLayout.CENTER_VERTICAL);
        menuParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        menuParams.setMargins(0, 0, unitSize / 3, 0);
        mMenu.setLayoutParams(menuParams);

        mRecyclerView.setHasFixedSize(true);
        // A grid with a span count of 1, so it lays items out in one column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        emptyView = createEmptyView(mRefreshLayout);
        showEmpty(0, 11, "没有收藏的宝贝");

        // Inflated once and reused by every popup that showMenu creates.
        menuView = getLayoutInflater().inflate(R.layout.layout_menu, null);
        RecyclerView rv = menuView.findViewById(R.id.menu_recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(this));
        List<String> items = new ArrayList<>();
        items.add("全部取消");
        BaseQuickAdapter<String, BaseVH> adp =
                new MenuAdapter(R.layout.layout_menu_item, items);
        adp.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
        adp.setAnimationFirstOnly(true);
        adp.setOnItemChildClickListener(childClickListener);
        rv.setAdapter(adp);
    }

    /**
     * The menu holds a single entry, so any child click in it empties the whole cache and reloads.
     */
    private OnItemChildClickListener childClickListener = (adapter, view, position) -> {
        refreshList();

        if (menuPopup != null) {
            menuPopup.dismiss();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter = new CollectionAdapter(R.layout.layout_coll_list_item, beans);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setAnimationFirstOnly(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        // Refresh and load-more are off, so the layout only frames the list and its empty view.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        loadCollections();
    }

    public void onClick(View v) {

        // Ids other than menu and back are ignored.
        int id = v.getId();
        if (id == R.id.collection_menu) {
            showMenu();
        } else if (id == R.id.collection_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (cache != null) {
            cache.close();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Share and cancel controls inside a row, told apart by view id.
        if (id == R.id.recyc_collection_share) {
            shareItem(position);
        } else if (id == R.id.recyc_collection_cancel) {
            cancelItem(position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used as an index into beans, the list last given to the adapter.
        WareBean item = beans.get(position);
        // The first argument is 0 for opening an item, 1 in shareItem and 2 in cancelItem.
        EventCodes.reportPage16(0, item.getSid());

        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", JSON.toJSONString(WareBean.parse(item)));
        intent.putExtra("shop_type", item.getMtype());
        startActivity(intent);
    }

    private void loadCollections() {
        cache.queryAll(new DataCallback<WareBean>() {
            @Override
            public void onListSuccess(List<WareBean> data) {
                // A null or empty result resets beans to a new list and shows the empty state;
                // either way the adapter receives beans.
                if (data != null && data.size() > 0) {
                    beans = data;
                } else {
                    beans = new ArrayList<>();
                    showEmpty(0, 11, "没有收藏的宝贝");
                }
                adapter.setNewData(beans);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Empties the whole cache, not one item, before reloading; exceptions are printed and
     * swallowed.
     */
    private void refreshList() {
        try {
            if (cache != null) {

                cache.clearAll();
                loadCollections();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelItem(int position) {
        try {
            WareBean item = beans.get(position);
            // The reload runs in the callback, once the cache has recorded the uncollect.
            cache.setCollected(item.getSid(), false, () -> {
                loadCollections();
            });

            EventCodes.reportPage16(2, item.getSid());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showMenu() {
        menuPopup = new PopupBuilder(this, menuView);
        menuPopup.setWidth(screenWidth / 2);
        menuPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        menuPopup.setDimAmount(.5f);
        menuPopup.setGravity(Gravity.BOTTOM);
        menuPopup.setAnchor(mMenu);
        // Moves left by half the screen less half a unit; with a width of 1080 and unitSize 80 the
        // x offset is -500.
        menuPopup.setXOffset(-screenWidth / 2 + unitSize / 2);
        menuPopup.setYOffset(unitSize / 2);
        menuPopup.show();
    }

    private void shareItem(int position) {
        // The loader appears at once; the countdown started next also dismisses it in its onStart.
        startLoader();
        startTimer();

        WareBean bean = beans.get(position);
        String token = bean.getCrtoken();
        String link = bean.getCrslink();

        EventCodes.reportPage16(1, bean.getSid());

        // The link checked is the short link, or the long link when the short one is empty; both
        // that link and the token must be present to skip the conversion request.
        if (!TextUtils.isEmpty(TextUtils.isEmpty(link) ? bean.getCrllink() : link)
                && !TextUtils.isEmpty(token)) {
            stopLoader();
            showShareDialog(WareBean.parse(bean));
        } else {
            String sid = bean.getSid();

            SearchApi.convertTaobao(sid,
                    new ConvertCallback() {
                        @Override
                        public void onConvert(ConvertBean convertBean) {
                            String shortLink = convertBean.getCoupon_short_url();
                            String clickLink = convertBean.getCoupon_click_url();
                            String pwd = convertBean.getTbk_pwd();
                            // Stores the converted links in the cache under sid.
                            cache.saveLinks(sid, shortLink, clickLink, pwd);

                            if (!shortLink.startsWith("https://s.click.taobao.com")) {
                                UmengEvents.trackConvert(getApplicationContext(), sid, shortLink);
                            }
                            // The dialog gets a copy with the new links, and the item in beans
                            // keeps its old fields.
                            WareBean copy = WareBean.parse(bean);
                            copy.setCrslink(shortLink);
                            copy.setCrllink(clickLink);
                            copy.setCrtoken(pwd);

                            showShareDialog(copy);

                            stopLoader();
                        }

                        @Override
                        public void onFailure(int code, Exception e) {
                            stopLoader();

                            AppUtils.showToast("获取图文信息失败");
                        }
                    });
        }
    }

    private void showShareDialog(WareBean bean) {
        final ShareDialog shareDialog = new ShareDialog(this, true);
        shareDialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onClick(View view) {
                // The tag picks the action: 0 copies the token, 1 copies a link, and 2 to 4 open
                // ShareBaobeiActivity with channel 0, 1 or 2.
                int which = (int) view.getTag();
                if (which == 0) {
                    String token = bean.getCrtoken();
                    if (!TextUtils.isEmpty(token)) {
                        // A token of "无" or "null" counts as absent; nothing is copied and the
                        // dialog stays open.
                        if (!token.equals("无") && !token.equals("null")) {
                            ClipboardUtil.copyText(getApplicationContext(), token);
                            AppUtils.showToast("淘口令已复制");

                            shareDialog.dismiss();
                        }
                    }
                } else if (which == 1) {
                    String url = bean.getCrslink();
                    // The short link is preferred and the long link is the fallback; if both are
                    // empty the dialog stays open.
                    if (TextUtils.isEmpty(url)) {
                        url = bean.getCrllink();
                    }

                    if (!TextUtils.isEmpty(url)) {
                        ClipboardUtil.copyText(getApplicationContext(), url);
                        AppUtils.showToast("链接已复制");

                        shareDialog.dismiss();
                    }
                } else if (which == 2) {
                    Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                    intent.putExtra("channel", 0);
                    intent.putExtra("bean", JSON.toJSONString(bean));
                    startActivity(intent);

                    shareDialog.dismiss();
                } else if (which == 3) {

                    Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                    intent.putExtra("channel", 1);
                    intent.putExtra("bean", JSON.toJSONString(bean));
                    startActivity(intent);

                    shareDialog.dismiss();
                } else if (which == 4) {

                    Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                    intent.putExtra("channel", 2);
                    intent.putExtra("bean", JSON.toJSONString(bean));
                    startActivity(intent);

                    shareDialog.dismiss();
                }
            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onClose() {

            }
        });
        shareDialog.show();
    }

    private void startTimer() {

        // A 5-step countdown that is disposed when the activity reaches STOP.
        AppUtils.countdown(5, new ItemListener<Long>() {
            @Override
            public void onStart() {
                stopLoader();
            }

            @Override
            public void onSuccess(Long item) {
            }

            @Override
            public void onError() {

            }
        }).compose(bindUntilEvent(ActivityEvent.STOP)).subscribe();
    }

    private void startLoader() {
        loader = new LoadingDialog(this);
        loader.show();
    }

    private void stopLoader() {
        // loader is null until shareItem first calls startLoader.
        if (loader != null) {
            loader.dismiss();
        }
    }
}
