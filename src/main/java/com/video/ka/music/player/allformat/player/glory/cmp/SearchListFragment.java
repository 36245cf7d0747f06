/*
 * Shows product search results in a two-column grid with paging, sort buttons and a coupon-only
 * switch, and opens a chosen item either in a dialog that may hold an ad or in a detail activity.
 * When searchMode is 0, a keyword search runs through loadSearchData, which picks loadTaobaoData
 * or loadPddData by platform; otherwise the first load goes through loadByPlatform, which lists a
 * category. All loaders share pageIndex, pageSize, sortType, couponOnly and lastKeyword. On
 * success a loader replaces the list on page 1, appends on later pages, and leaves load-more on
 * only while pages come back non-empty. Sort touches, the coupon switch, setKeyword and load-more
 * each change that shared state first and then call a loader. The constructor arguments go into
 * the instance-state Bundle, so a rebuilt page keeps them.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.SearchAdapter;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdCallback;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdHelper;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdLoadListener;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseFragment;
import com.video.ka.music.player.allformat.player.glory.core.bean.MaterialBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.PinduoduoBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.SearchBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.SearchCallback;
import com.video.ka.music.player.allformat.player.glory.core.dialog.GoTaobaoDialog;
import com.video.ka.music.player.allformat.player.glory.core.net.api.SearchApi;
import com.video.ka.music.player.allformat.player.glory.core.constant.PlatformType;
import com.video.ka.music.player.allformat.player.glory.core.track.EventCodes;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.WareConverter;
import com.video.ka.music.player.allformat.player.glory.core.view.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the listener for load-more, for touches on the sort buttons and for grid
 * item clicks; it also implements refresh.
 */
public class SearchListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnTouchListener, OnItemClickListener {

    RadioButton searchSortA;
    RadioButton searchSortB;
    RadioButton searchSortC;
    RadioGroup searchSortGroup;
    TextView searchSortCouponText;
    SwitchButton searchSortCouponBtn;
    LinearLayout searchSortLayout;
    RecyclerView searchRecyclerView;
    SmartRefreshLayout searchSwipLayout;
    FrameLayout baseActivityMoveTop;
    RelativeLayout sortCouponlayout;

    private SearchAdapter adapter;
    /**
     * Page numbers start at 1. Every loader callback tests pageIndex == 1 to choose between
     * replacing and appending, so callers reset it to 1 before any fresh query.
     */
    private int pageIndex = 1;
    /**
     * Sent with loadTaobaoData's request and part of its throttle key. Each sort choice sets a
     * different value, so switching sort changes that key even though sortType itself is not sent
     * there.
     */
    private int pageSize = 40;
    /**
     * Sort code passed only to searchPdd. onTouch sets 0 for button A, 3 or 4 for B, and 5 or 6
     * for C.
     */
    private int sortType = 0;
    /**
     * Indexed by updateSortIcon: 0 is ic_sort_desc, 1 is ic_sort_aesc and 2 is ic_sort_none.
     */
    private static int[] sortIcons = {R.mipmap.ic_sort_desc, R.mipmap.ic_sort_aesc, R.mipmap.ic_sort_none};

    private boolean couponOnly = false;

    /**
     * The keyword the loaders actually send. Only loadSearchData copies keyword into it, so a new
     * keyword reaches loadTaobaoData and loadPddData only through that method.
     */
    private String lastKeyword = "";
    private View emptyView;
    /**
     * Backing list of the grid. Page 1 replaces it with the loader's result, later pages append to
     * it, and onItemClick reads items from it by position.
     */
    private List<SearchBean> searchList = new ArrayList<>();
    /**
     * The most recent dialog from openWareDetail. adEventListener acts on this field, so an ad
     * rendered later goes to whichever dialog is newest.
     */
    private GoTaobaoDialog wareDialog;
    private String keyword = "";
    /**
     * Keyword passed to setKeyword while the fragment was hidden; onHiddenChanged applies it once
     * the fragment is shown.
     */
    private String pendingKeyword;

    /**
     * 0 is a keyword search with the sort row. 1 loads through loadByPlatform, both in initViews
     * and in onLoadMore.
     */
    private int searchMode;
    private int platform;
    private int categoryId;
    private String originalKeyword;
    private View footerView;

    /**
     * 系统重建页面时使用
     */
    public SearchListFragment() {
    }

    /**
     * Used when the page is first created; onSaveInstanceState stores these same five values, so a
     * page rebuilt through the no-argument constructor gets them back in onCreate.
     */
    public SearchListFragment(String searchKeyword, int searchMode, int platform, int categoryId, String originalKeyword) {
        this.keyword = searchKeyword;
        this.searchMode = searchMode;
        this.platform = platform;
        this.categoryId = categoryId;
        this.originalKeyword = originalKeyword;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system rebuilds takes back what the constructor was given, and its keyword.
        if (savedInstanceState != null) {
            keyword = savedInstanceState.getString("keyword", "");
            searchMode = savedInstanceState.getInt("searchMode");
            platform = savedInstanceState.getInt("platform");
            categoryId = savedInstanceState.getInt("categoryId");
            originalKeyword = savedInstanceState.getString("originalKeyword");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back.
        outState.putString("keyword", keyword);
        outState.putInt("searchMode", searchMode);
        outState.putInt("platform", platform);
        outState.putInt("categoryId", categoryId);
        outState.putString("originalKeyword", originalKeyword);
    }

    /**
     * A changed keyword resets paging to page 1 before loading, so paging never continues across
     * keywords. Platform 0 goes to loadTaobaoData and every other value goes to loadPddData.
     */
    private void loadSearchData() {
        if (!lastKeyword.equals(keyword)) {
            lastKeyword = keyword;
            pageIndex = 1;
        }

        if (platform == 0) {
            loadTaobaoData();
        } else {
            loadPddData();
        }
    }

    /**
     * Category listing: the TB code loads material data and the PDD code loads PDD data. Any other
     * platform loads nothing.
     */
    private void loadByPlatform() {
        if (platform == PlatformType.TB.getCode()) {
            loadMaterialData();
        } else if (platform == PlatformType.PDD.getCode()) {
            loadPddData();
        }
    }

    private void loadPddData() {
        // Requests page pageIndex with 30 items, plus sort, category and coupon filter. The
        // callback reads pageIndex when the response arrives, so it uses whichever page is current
        // at that moment.
        SearchApi.searchPdd(lastKeyword, pageIndex, 30, sortType, categoryId, couponOnly, new ResultCallback() {
            @Override
            public void onData(String data) {
                super.onData(data);
                JSONObject object = JSON.parseObject(data);
                // A response without a "list" array gives null beans and is handled as failure
                // code -1.
                List<PinduoduoBean> beans = JSON.parseArray(object.getString("list"), PinduoduoBean.class);
                if(beans==null){
                    onFailure(-1, null);
                    return;
                }

                List<SearchBean> infos = WareConverter.convertPinduoduo(beans);
                // Page 1 replaces the grid and shows the empty message when there are no results.
                // A later page is appended, and the load-more spinner is closed.
                if (pageIndex == 1) {
                    searchList = infos;
                    if (searchList == null || searchList.size() <= 0) {
                        showEmpty(0, 11, "没有找到您要的宝贝");
                    }
                    adapter.setNewData(searchList);
                } else {
                    if (beans != null && beans.size() > 0) {
                        searchList.addAll(infos);
                        adapter.notifyDataSetChanged();
                    }
                    searchSwipLayout.finishLoadMore();
                }

                // An empty page turns load-more off, so paging stops at the first empty result.
                if (beans!=null&&beans.size() > 0) {
                    searchSwipLayout.setEnableLoadMore(true);
                } else {
                    searchSwipLayout.setEnableLoadMore(false);
                    if (beans.size() > 4) {
                        adapter.setFooterView(footerView);
                    } else {
                        adapter.removeAllFooterView();
                    }
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                // A failure on page 1 clears the grid, disables load-more, marks that no more data
                // exists and shows the empty message. A failed later page only stops the load-more
                // spinner.
                if(pageIndex==1){
                    adapter.setNewData(null);
                    if(searchSwipLayout != null){
                        searchSwipLayout.setEnableLoadMore(false);
                        searchSwipLayout.finishLoadMoreWithNoMoreData();
                    }
                    showEmpty(0, 11, "没有找到您要的宝贝");
                }
                else {
                    searchSwipLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * This fragment's last Taobao request and when it was sent: only a repeat of it within a
     * second is dropped, so another sort, page or fragment still loads.
     */
    private long lastSearchTime=0;
    private String lastSearch;
    private void loadTaobaoData() {
        // ignore a repeat of the previous request within a second
        String search = lastKeyword + "," + pageIndex + "," + pageSize + "," + couponOnly;
        // Example with the key "shoes,1,2,false": sent at 0 ms and dropped at 500 ms. It is
        // dropped again at 1400 ms because each drop resets the time, and sent at 2500 ms.
        if(search.equals(lastSearch) && System.currentTimeMillis()-lastSearchTime <= 1000){
            lastSearchTime = System.currentTimeMillis();
            return;
        }
        lastSearch = search;
        lastSearchTime = System.currentTimeMillis();

        String str = "current page:"+pageIndex;
        // Sends lastKeyword, the page, 30, pageSize and couponOnly; sortType is not part of this
        // request.
        SearchApi.searchTaobao(lastKeyword, pageIndex, 30, pageSize, couponOnly, new SearchCallback() {
            @Override
            public void onList(List<SearchBean> data) {
                // Same page handling as loadPddData: page 1 replaces, later pages append, and
                // load-more stays on only while pages come back non-empty.
                if (pageIndex == 1) {
                    searchList = data;
                    if (searchList == null || searchList.size() <= 0) {
                        showEmpty(0, 11, "没有找到您要的宝贝");
                    }
                    adapter.setNewData(searchList);
                } else {
                    if (data != null && data.size() > 0) {
                        searchList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                    searchSwipLayout.finishLoadMore();
                }

                if (data!=null&&data.size() > 0) {
                    searchSwipLayout.setEnableLoadMore(true);
                } else {
                    searchSwipLayout.setEnableLoadMore(false);
                    if (data.size() > 4) {
                        adapter.setFooterView(footerView);
                    } else {
                        adapter.removeAllFooterView();
                    }
                }
            }

            @Override
            public void onFailure (int code, Exception e){
                // Same failure handling as loadPddData: page 1 empties the grid and disables
                // load-more, and a later page only stops the spinner.
                if(pageIndex==1){
                    adapter.setNewData(null);
                    if(searchSwipLayout != null){
                        searchSwipLayout.setEnableLoadMore(false);
                        searchSwipLayout.finishLoadMoreWithNoMoreData();
                    }
                    showEmpty(0, 11, "没有找到您要的宝贝");
                }
                else {
                    searchSwipLayout.finishLoadMore();
                }
            }
        });
    }

    private void loadMaterialData() {

        // Lists category categoryId, 30 items per page, starting at page pageIndex. No keyword,
        // sort or coupon filter is sent.
        SearchApi.searchMaterial( pageIndex,30, categoryId + "", new ResultCallback() {
            @Override
            public void onResult(String content) {
                String str = "data:"+content;
                JSONObject object = JSON.parseObject(content);
                JSONObject dataObj = object.getJSONObject("data");
                // A response without a "data" object, or without its "list", is handled as failure
                // code 0.
                if (dataObj == null || dataObj.getString("list") == null) {
                    onFailure(0, null);
                    return;
                }

                // The list is parsed into MaterialBean, converted to SearchBean and then handled
                // like the other loaders: replaced on page 1, appended later, with load-more on
                // only for a non-empty page.
                List<MaterialBean> materials = JSON.parseArray(dataObj.getString("list"), MaterialBean.class);
                List<SearchBean> data = WareConverter.convertMaterial(materials);
                int oldLen = searchList.size();
                if (pageIndex == 1) {
                    searchList = data;
                    if (searchList == null || searchList.size() <= 0) {
                        showEmpty(0, 11, "没有找到您要的宝贝");
                    }
                    adapter.setNewData(searchList);
                } else {
                    if (materials != null && materials.size() > 0) {
                        searchList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                    searchSwipLayout.finishLoadMore();
                }

                if (materials!=null&&materials.size() > 0) {
                    searchSwipLayout.setEnableLoadMore(true);
                } else {
                    searchSwipLayout.setEnableLoadMore(false);
                    if (materials.size() > 4) {
                        adapter.setFooterView(footerView);
                    } else {
                        adapter.removeAllFooterView();
                    }
                }
            }
            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                // On page 1 this clears the grid and shows the empty message but, unlike the other
                // loaders, leaves the load-more state as it was.
                if(pageIndex==1){

                    adapter.setNewData(null);
                    showEmpty(0, 11, "没有找到您要的宝贝");
                }
                else {
                    if(searchSwipLayout != null){
                        searchSwipLayout.finishLoadMore();
                    }
                }
            }
        });
    }
    /**
     * Starts over from page 1 with pageSize 2 and an empty grid. For PDD it sets keyword back to
     * originalKeyword before loading, although loadPddData sends lastKeyword. Other platforms load
     * through loadByPlatform.
     */
    public void reload() {
        pageIndex = 1;
        pageSize = 2;
        if (searchList != null)
            searchList.clear();
        if (adapter != null)
            adapter.setNewData(null);
        if (platform == PlatformType.PDD.getCode()) {
            keyword = originalKeyword;
            loadPddData();
        } else {
            loadByPlatform();
        }
    }

    /**
     * Back-to-top click, bound by SearchListFragment_ViewBinding: hides the button and scrolls the
     * grid smoothly to its first item.
     */
    public void onClicked(View v) {
        hideBackToTop();
        searchRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Only a keyword that differs from the current one starts a search, and searchMode
            // becomes 0 afterwards. pendingKeyword is cleared once applied, so a later showing
            // doesn't run it again.
            if(pendingKeyword != null){
                if(!pendingKeyword.equals(keyword)) {
                    search(pendingKeyword);
                    searchMode = 0;
                }
                pendingKeyword = null;
            }
        }
    }

    /**
     * Turning the switch sets the filter and page 1, but reloads only when searchMode is 0. In any
     * mode the grid scrolls back to the top.
     */
    private SwitchButton.OnCheckedChangeListener couponCheckListener = (view, isChecked) -> {
        couponOnly = isChecked;
        pageIndex = 1;
        if (searchMode == 0) {
            if (platform == PlatformType.TB.getCode()) {
                // This goes through the one-second throttle, which drops only a repeat of the
                // previous Taobao request.
                loadTaobaoData();

            } else {
                loadPddData();
            }
        }
        if (searchSwipLayout != null) {
            searchRecyclerView.smoothScrollToPosition(0);
        }
    };

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position indexes searchList directly. An item whose SearchBean or parsed WareBean is
        // null is ignored, and nothing is reported for it.
        SearchBean info = searchList.get(position);
        if(info == null)return;
        WareBean ware = SearchBean.parse(info);
        if(ware ==null) return;
        openWareDetail(ware);
        //上报
        EventCodes.reportPage13(1,ware.getSid());
    }

    /**
     * Shared by every ad load from openWareDetail. A rendered ad is shown inside wareDialog, and
     * either selecting the ad or a render failure closes the whole dialog.
     */
    ExpressAdCallback adEventListener = new ExpressAdCallback(){
        @Override
        protected void onRendered(View adView) {
            super.onRendered(adView);
            wareDialog.showAdView(adView);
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
    private void openWareDetail(WareBean ware) {
        // Open mode 1 opens GoTaobaoDialog, possibly with an ad. Any other mode opens
        // DetailActivity.
        if(AppUtils.getWareOpenMode(getContext())==1) {
            wareDialog = new GoTaobaoDialog(getContext(), ware);
            wareDialog.show();
            // An ad switch of 0 leaves the dialog without an ad.
            int switchOn = AppUtils.getAdSwitch(getContext());
            if(switchOn == 0) return;
            //加载广告
            ExpressAdHelper helper = ExpressAdHelper.getInstance(getActivity());
            // Requests one ad at 80% of appWidth, so 1080 gives 864. Only the first ad returned is
            // rendered, and a failed load does nothing.
            helper.loadExpressAd(0, 1, (int)(0.80d * appWidth), new ExpressAdLoadListener() {
                @Override
                protected void onAdLoaded(List<TTNativeExpressAd> list) {
                    if ((list != null ? list.size() : 0) <= 0) return;
                    TTNativeExpressAd ad = list.get(0);
                    if(ad == null) return;
                    ExpressAdHelper.getInstance(getActivity()).renderExpressAd(ad,adEventListener);
                }

                @Override
                protected void onAdFailed() {

                }
            });
        }
        else {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("sid", ware.getSid());
            intent.putExtra("fcode", ware.getFcode());
            intent.putExtra("shop_type", ware.getMtype());
            // Opens the detail screen with sid, fcode and shop type, under request code 2019.
            startActivityForResult(intent, 2019);
        }
    }

    /**
     * Sort buttons A, B and C share this handler, and B and C keep their direction in the view
     * tag. Returning false lets the RadioButton still handle the touch and become checked.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On press, the icon of the checked B or C button returns to index 2 (ic_sort_none) before
        // the new choice is made. When A is checked, no icon changes.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            int checkedId = searchSortGroup.getCheckedRadioButtonId();
            RadioButton checkedView = null;
            if(checkedId == R.id.search_rlt_data_sort_b){
                checkedView = searchSortB;
            }
            else if(checkedId == R.id.search_rlt_data_sort_c){
                checkedView = searchSortC;
            }
            updateSortIcon(checkedView,2);
        }
        else if(event.getAction() == MotionEvent.ACTION_UP){
            int tag = (int) v.getTag();
            int id = v.getId();
            if(id == R.id.search_rlt_data_sort_a) {
                pageSize = 40;
                sortType = 0;
            }
            else if(id == R.id.search_rlt_data_sort_b) {
                // Tag 2 (the initial tag) or 1 gives sortType 4, pageSize 20, tag 0 and icon 0.
                // Tag 0 gives sortType 3, pageSize 21, tag 1 and icon 1. So successive taps give
                // 4, 3, 4, and so on.
                if(tag == 1 || tag == 2){
                    pageSize = 20;
                    sortType = 4;
                    v.setTag(0);
                    updateSortIcon(v,0);
                }else {
                    pageSize = 21;
                    sortType = 3;
                    v.setTag(1);
                    updateSortIcon(v,1);
                }
            } else if (id == R.id.search_rlt_data_sort_c) {
                // Same toggle as button B, with sortType 6 or 5 and pageSize 10 or 11.
                if(tag == 1 || tag == 2){
                    pageSize = 10;
                    sortType = 6;
                    v.setTag(0);
                    updateSortIcon(v,0);
                }else {
                    pageSize = 11;
                    sortType = 5;
                    v.setTag(1);
                    updateSortIcon(v,1);
                }
            }

            // Every sort change reloads from page 1. In searchMode 0 the loader is picked by
            // platform 0, as in loadSearchData; other modes use loadByPlatform.
            pageIndex = 1;
            if(searchMode == 0) {
                if (platform == 0) {
                    loadTaobaoData();
                } else {
                    loadPddData();
                }
            }
            else {
                loadByPlatform();
            }
            if (searchSwipLayout != null) {
                searchRecyclerView.smoothScrollToPosition(0);
            }
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_search_data_list;
    }

    @Override
    protected View getBackToTopView() {
        return baseActivityMoveTop;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The empty view is built inside the grid's parent; initData sets it on the adapter.
        emptyView = createEmptyView((ViewGroup) searchRecyclerView.getParent());
        // Sort button height is four fifths of displayWidth, so 50 gives 40.
        int itemHeight = 4 * displayWidth / 5;
        // searchMode 0 shows the sort row and searches keyword. Otherwise the sort and coupon rows
        // are hidden and the category list loads.
        if (searchMode == 0) {
            setupSortViews(itemHeight);
            search(keyword);
        }
        else {
            hideSortLayout(false);
            loadByPlatform();
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is built over searchList. The empty view also shows when a header is
        // present, and the fade-in runs only the first time each item appears.
        adapter = new SearchAdapter(getActivity(), R.layout.layout_srh_list_item, searchList);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setAnimationFirstOnly(true);
        adapter.setOnItemClickListener(this);
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(emptyView);

        // Pull-to-refresh stays off. Load-more starts off, and a loader turns it on after a
        // non-empty page.
        searchSwipLayout.setEnableRefresh(false);
        searchSwipLayout.setEnableLoadMore(false);
        searchSwipLayout.setOnLoadMoreListener(this);

        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        searchRecyclerView.addOnScrollListener(scrollListener);
        searchRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initSizes() {
        super.initSizes();

    }

    public void setupSortViews(int height) {
        // Half of displayWidth is the side margin for every sort button and for the coupon row, so
        // 40 gives 20.
        int margin = displayWidth / 2;

        RadioGroup.LayoutParams rlp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, height);
        rlp.setMargins(margin, 0, margin, 0);
        searchSortA.setLayoutParams(rlp);
        searchSortA.setText("综合");
        // Initial tags: A gets -1, which the toggle never reads, and B and C get 2, so their first
        // tap takes the branch that sets tag 0 and icon 0.
        searchSortA.setTag(-1);
        searchSortA.setOnTouchListener(this);
        searchSortB.setLayoutParams(rlp);
        searchSortB.setText("价格");
        searchSortB.setTag(2);
        searchSortB.setOnTouchListener(this);
        updateSortIcon(searchSortB,2);
        searchSortC.setLayoutParams(rlp);
        searchSortC.setText("销量");
        searchSortC.setTag(2);
        searchSortC.setOnTouchListener(this);
        updateSortIcon(searchSortC,2);

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, height);
        rllp.setMargins(margin, 0, 0, 0);
        searchSortCouponText.setLayoutParams(rllp);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_has_coupon);
        // The coupon icon is a square with sides of displayWidth / 3.
        drawable.setBounds(0, 0, displayWidth / 3, displayWidth / 3);
        searchSortCouponText.setCompoundDrawables(drawable, null, null, null);
        searchSortCouponText.setCompoundDrawablePadding(10);
        searchSortCouponText.setText("仅显示有券商品");

        // The switch is 1.1 × displayWidth wide and 0.6 × displayWidth tall, centred vertically at
        // the right edge with the same side margin.
        rllp = new RelativeLayout.LayoutParams((int) (displayWidth * 1.1), (int) (displayWidth * 0.6));
        rllp.addRule(RelativeLayout.CENTER_VERTICAL);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rllp.setMargins(0, 0, margin, 0);
        searchSortCouponBtn.setLayoutParams(rllp);
        searchSortCouponBtn.setOnCheckedChangeListener(couponCheckListener);
        layoutBackToTop();
        // In searchMode 1 the list reloads from page 1 once the views are set up.
        if(searchMode == 1){
            reload();
        }
    }

    /**
     * Blank or unchanged keywords are ignored. A visible fragment searches right away and switches
     * to searchMode 0; a hidden one keeps the keyword in pendingKeyword for onHiddenChanged.
     */
    public void setKeyword(String keyword){
        if(!TextUtils.isEmpty(keyword)){
            if(!keyword.equals(this.keyword)){
                if(!isHidden()) {
                    search(keyword);
                    searchMode = 0;
                }
                else{
                    pendingKeyword = keyword;
                }
            }
        }
    }

    /**
     * Puts sortIcons[index] to the right of the button text as a square with sides of displayWidth
     * / 3. A view that is not a RadioButton, or an index outside 0..2, throws inside the try and
     * is only logged.
     */
    private void updateSortIcon(View radioView, int index){
        if(radioView == null) return;
        try {
            RadioButton button = (RadioButton) radioView;
            int resId = sortIcons[index];
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(0, 0, displayWidth / 3, displayWidth / 3);
            button.setCompoundDrawablePadding(5);
            button.setCompoundDrawables(null, null, drawable, null);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1 and reruns the keyword search through loadSearchData.
        pageIndex = 1;
        loadSearchData();
    }

    public void hideSortLayout(boolean show) {
        sortCouponlayout.setVisibility(View.GONE);
        searchSortGroup.setVisibility(View.GONE);
    }

    public void search(String keyword) {
        // A keyword that is empty or made only of space characters shows a toast and changes
        // nothing.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.replace(" ",""))) {
            AppUtils.showToast("请输入要搜索的商品名称");
            return;
        }

        // A new search restarts at page 1 with pageSize 2 and an empty grid before loading.
        pageIndex = 1;
        pageSize = 2;

        if (searchList != null)
            searchList.clear();

        if (adapter != null)
            adapter.setNewData(null);

        this.keyword = keyword;
        loadSearchData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // The page moves forward before loading, so the callback treats the reply as a later page
        // and appends it. searchMode 1 pages through loadByPlatform, and any other mode pages
        // through loadSearchData.
        pageIndex += 1;
        if(searchMode == 1){
            loadByPlatform();
        }else {
            loadSearchData();
        }

    }
}
