/*
 * Renders a template-driven list in a lazily loaded fragment. Subclasses supply a template name
 * and a RecyclerView, and onActivityCreated builds a Tangram engine with the custom cell views
 * registered, binds it and fetches the template, trying the remote file before falling back to an
 * asset. Once templateJson is set, loading runs as a callback chain: banners, then videos, then
 * the rank list. Banner and video JSON go into dataJson and are spliced into template entries
 * whose "load" begins with "makeup:" before the template becomes the adapter data. Rank items are
 * paged with pageIndex into the last staggered card. onItemClick maps each clicked cell's position
 * back to bannerList, videoArray or rankList to open the matching screen.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.card.StaggeredCard;
import com.tmall.wireless.tangram.util.IInnerImageSetter;
import com.video.ka.music.player.allformat.player.glory.cmp.BannerListActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.DetailActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.H5Activity;
import com.video.ka.music.player.allformat.player.glory.cmp.VideoDetailActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.VideoListActivity;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseLazyLoadFragment;
import com.video.ka.music.player.allformat.player.glory.core.bean.BannerBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkRankBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.ItemClickListener;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.constant.ItemType;
import com.video.ka.music.player.allformat.player.glory.core.constant.PlatformType;
import com.video.ka.music.player.allformat.player.glory.core.listener.BackToTopListener;
import com.video.ka.music.player.allformat.player.glory.core.track.EventCodes;
import com.video.ka.music.player.allformat.player.glory.core.util.AppInstallUtil;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.UrlConfig;
import com.video.ka.music.player.allformat.player.glory.main.view.AdvContentView;
import com.video.ka.music.player.allformat.player.glory.main.view.BannerImageView;
import com.video.ka.music.player.allformat.player.glory.main.view.GoodsItemView;
import com.video.ka.music.player.allformat.player.glory.main.view.ImageTextView;
import com.video.ka.music.player.allformat.player.glory.main.view.SingleBannerView;
import com.video.ka.music.player.allformat.player.glory.main.view.SingleImageView;
import com.video.ka.music.player.allformat.player.glory.main.view.SingleTextView;
import com.video.ka.music.player.allformat.player.glory.main.view.TjHeaderView;
import com.video.ka.music.player.allformat.player.glory.main.view.VideoListView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于模板加载轮播、视频和商品列表的基础类
 */
public abstract class TjBaseFragment extends BaseLazyLoadFragment implements ItemClickListener {

    /**
     * Tangram engine that holds the cards. It stays null when onActivityCreated returns early,
     * which is why onDestroy checks it first.
     */
    private TangramEngine adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SmartRefreshLayout refreshLayout;
    /**
     * The first %s takes the template name and the second takes AppUtils.getTemplateSuffix().
     */
    private String templateUrlFormat = "https://cdn.template-host.example/app/template/net_%s_%s.json";
    /**
     * Banner beans in server order, so a banner cell's pos indexes straight into this list.
     */
    private List<BannerBean> bannerList;
    /**
     * Rank beans from every loaded page, appended in the same order as the goods cells, so a goods
     * cell's pos indexes this list.
     */
    private List<HdkRankBean> rankList;
    /**
     * Holds the "banner" and "video" arrays that expandMakeup reads by key. It is recreated on
     * each banner success, so data from an older load is dropped.
     */
    private JSONObject dataJson;
    /**
     * Raw video array kept so a video cell's pos can be turned back into its JSON for the detail
     * screen.
     */
    private JSONArray videoArray;
    /**
     * Parsed template. Its "template" array is both edited by expandMakeup and passed to the
     * adapter.
     */
    private JSONObject templateJson;
    private String templateName;
    /**
     * Next rank page to request. It is 1 for a fresh load and goes up by one after each non-empty
     * page.
     */
    private int pageIndex = 1;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        templateName = getTemplateName();

        recyclerView = getRecyclerView();

        // Setup needs both a template name and a RecyclerView. Without either one, no engine,
        // progress bar or refresh listener is created.
        boolean bNeed = !TextUtils.isEmpty(templateName) && recyclerView != null;

        if (!bNeed) return;

        // The progress bar has to exist before any load starts, because every finishRefreshing
        // call hides it.
        bindRefreshLayout();

        createProgressBar();

        // Tangram is initialised once per process, before its first builder.
        if (!TangramBuilder.isInitialized()) {
            TangramBuilder.init(getContext().getApplicationContext(), new IInnerImageSetter() {
                @Override
                public <IMAGE extends ImageView> void doLoadImageUrl(@NonNull IMAGE view, @Nullable String url) {
                    // Glide ties each image request to the target view and loads the URL into it.
                    Glide.with(view).load(url).into(view);
                }
            }, ImageView.class);
        }

        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        // Each cell is registered under its simple class name, so the type strings in the template
        // must match these names exactly.
        builder.registerCell(SingleBannerView.class.getSimpleName(), SingleBannerView.class); //轮播
        builder.registerCell(ImageTextView.class.getSimpleName(), ImageTextView.class);        //图标
        builder.registerCell(BannerImageView.class.getSimpleName(), BannerImageView.class);    //动图
        builder.registerCell(VideoListView.class.getSimpleName(), VideoListView.class);        //视频列表项目
        builder.registerCell(TjHeaderView.class.getSimpleName(), TjHeaderView.class);          //视频 header
        builder.registerCell(AdvContentView.class.getSimpleName(), AdvContentView.class);      //header 广告
        builder.registerCell(GoodsItemView.class.getSimpleName(), GoodsItemView.class);        //商品项目
        builder.registerCell(SingleTextView.class.getSimpleName(), SingleTextView.class);      //文字
        builder.registerCell(SingleImageView.class.getSimpleName(), SingleImageView.class);    //单图

        adapter = builder.build();

        adapter.bindView(recyclerView);

        // Passes this fragment, as the ItemClickListener, to BackToTopListener for the engine's
        // simple click handling.
        adapter.addSimpleClickSupport(new BackToTopListener(this));
        recyclerView.addOnScrollListener(scrollListener);

        // Loading starts last, because its callbacks use the adapter, the refresh layout and the
        // progress bar set up above.
        loadTemplate();

    }

    protected abstract String getTemplateName();


    protected abstract RecyclerView getRecyclerView();

    /**
     * Refresh also needs the RecyclerView's direct parent to be a SmartRefreshLayout; otherwise
     * refreshLayout stays null.
     */
    protected boolean isRefreshEnabled() {
        return false;
    }

    /**
     * When this returns false, only the bundled asset template is used.
     */
    protected boolean useRemoteTemplate() {
        return true;
    }

    private void finishRefreshing() {
        SmartRefreshLayout layout = refreshLayout;
        if (layout != null) {
            RefreshState state = layout.getState();

            // Only the side that is currently opening is closed: a footer load-more gets
            // finishLoadMore and a header pull gets finishRefresh. Any other state is left alone.
            if(state.isFooter && state.isOpening) {
                refreshLayout.finishLoadMore();
            }else if(state.isHeader && state.isOpening){
                refreshLayout.finishRefresh();
            }

        }

        progressBar.setVisibility(View.GONE);
    }

    private void createProgressBar() {
        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(View.GONE);
        // The bar is added over the activity's content and centred there, not inside the
        // fragment's own view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        getActivity().addContentView(progressBar, layoutParams);
    }

    private void bindRefreshLayout() {
        if (isRefreshEnabled() && recyclerView.getParent() instanceof SmartRefreshLayout) {
            refreshLayout = (SmartRefreshLayout) recyclerView.getParent();
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A pull restarts paging at 1 and reruns the banner, video and rank chain
                    // against the template already loaded. The template itself is not fetched
                    // again.
                    pageIndex = 1;
                    try {
                        loadContent();
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            });

            refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more skips banners and videos and only asks for the page in pageIndex,
                    // adding to the existing cells.
                    loadRankList(true);
                }
            });
        }
    }

    /**
     * 加载轮播
     */
    private void loadBanner() {
        UserApi.getBanners(new ResultCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                //异常情况下
                AppUtils.showToast("banner数据加载失败");
                finishRefreshing();
            }

            @Override
            public void onData(String data) {
                try {
                    // An empty result is sent through onFailure, which shows a message and stops
                    // the chain before videos load.
                    if (AppUtils.isEmptyResult(data)) {
                        onFailure(-1, null);
                        return;
                    }
                    // The same payload is parsed twice: once into beans for click handling and
                    // once into a raw array for the template.
                    bannerList = JSON.parseArray(data, BannerBean.class);

                    dataJson = new JSONObject();

                    // Key "banner" is what a template entry with load "makeup:banner" will look
                    // up.
                    dataJson.put("banner", new JSONArray(data));

                    //再加载视频
                    loadVideos();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 使用本地模板
     */
    private void loadLocalTemplate() {
        // The asset name is built from the template name; for example "home" reads
        // local_home.json.
        String json = new String(AppUtils.readAsset(getContext(), String.format("local_%s.json", templateName)));
        if (!TextUtils.isEmpty(json)) {
            try {
                templateJson = new JSONObject(json);
                String message = "使用本地模板 = " + templateJson.getString("templateName");

                loadContent();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 先加载轮播->视频->商品
     *
     * @throws JSONException
     */
    private void loadContent() throws JSONException {
        // The steps are chained through callbacks: banner, then videos inside the banner success
        // path, then the rank list inside the video callback. A banner failure shows a message and
        // ends the refresh, so nothing after it loads.
        loadBanner();
    }


    /**
     * 加载视频
     */
    private void loadVideos() {
        UserApi.getVideos(1, 2, new ResultCallback() {
            @Override
            public void onResult(String json) {
                // A null body skips merging and setData, but the rank list is still requested
                // below.
                if (json != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);

                        videoArray = jsonObject.getJSONArray("data");

                        dataJson.put("video", jsonObject.getJSONArray("data"));

                        // expandMakeup changes the template objects in place, so the array passed
                        // to setData next already carries the filled "items".
                        expandMakeup(dataJson, templateJson.getJSONArray("template"));

                        adapter.setData(templateJson.getJSONArray("template"));

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure closes any open refresh, yet execution still continues
                        // to loadRankList after the catch.
                        onFailure(-1, e);
                    }
                }

                //最后加载商品列表
                loadRankList(false);
            }

            @Override
            public void onFailure(int code, Exception e) {
                finishRefreshing();
            }
        });
    }

    /**
     * 加载模板，优先使用远程模板，失败时使用本地模板
     */
    protected void loadTemplate() {
        pageIndex = 1;
        if (useRemoteTemplate()) {
            // For example, name "home" and suffix "x" request net_home_x.json on the template
            // host.
            UserApi.get(String.format(templateUrlFormat, templateName, AppUtils.getTemplateSuffix()), new StringCallback() {
                @Override
                public void onResponse(String json, int id) {
                    // An empty body neither loads content nor falls back to the local template;
                    // only onError does that.
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            templateJson = new JSONObject(json);

                            String message = "使用远程模板 = " + templateJson.getString("templateName");

                            loadContent();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Any network error falls back to the bundled asset template.
                    loadLocalTemplate();
                }
            });
        } else {
            loadLocalTemplate();
        }
    }

    public void openVideoList() {
        startActivity(new Intent(getContext(), VideoListActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) adapter.destroy();
    }

    public void openVideoDetail(BaseCell cell) {
        try {

            Intent intent = new Intent(getContext(), VideoDetailActivity.class);
            // Assumes video cells are in the same order as the "video" array, so cell.pos is the
            // array index.
            intent.putExtra("data", videoArray.get(cell.pos).toString());
            startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 动态图标
     */
    public void onDynamicClick(BaseCell cell) {
        // The cell position inside the animated-image card picks the target. Positions 0, 1 and 3
        // open material pages with fixed ids, 2 opens BabyActivity, and any other position does
        // nothing.
        switch (cell.pos) {
            case 0: {
                openMaterial("4093", getString(R.string.tj_dy_ta));
            }
            break;
            case 1: {
                openMaterial("4092", getString(R.string.tj_dy_tb));
            }
            break;
            case 2:
                startActivity(new Intent(getContext(), BabyActivity.class));
                break;
            case 3: {
                openMaterial("4094", getString(R.string.tj_dy_tc));
            }
            break;
            default:
                break;
        }

    }

    /**
     * 加载榜单
     */
    private void loadRankList(final boolean bLoadMore) {
        // Rank items are attached only to the last card of the adapter, and only when that card is
        // a StaggeredCard; with no template bound there is no card and nothing loads.
        List<Card> cards = adapter.getGroupBasicAdapter().getGroups();
        // Only the last group is checked. With no groups, card is null, the instanceof test fails
        // and nothing loads.
        Card card = cards.isEmpty() ? null : cards.get(cards.size() - 1);

        if (!(card instanceof StaggeredCard)) return;

        // A fresh load clears the old rank cells first; load-more keeps them and appends.
        if (!bLoadMore) {
            card.removeAllCells();
        }

        UserApi.getHdkRankList(1, pageIndex, new ResultCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                finishRefreshing();
            }

            @Override
            public void onData(String data) {
                super.onData(data);
                // A body that does not parse as a list yields null and is treated as a failure.
                List<HdkRankBean> rankBeanList = JSON.parseArray(data, HdkRankBean.class);

                if (rankBeanList == null) {
                    onFailure(-1, null);
                    return;
                }

                // Page 1 replaces rankList, and an empty first page counts as a failure. A later
                // page appends, and an empty later page marks the footer as having no more data.
                // Each non-empty page moves pageIndex forward by one.
                if (pageIndex == 1) {
                    rankList = rankBeanList;
                    if (rankList != null && rankList.size() > 0) {
                        bindRankItems(rankBeanList, card);
                        pageIndex++;
                    } else {
                        onFailure(-1, null);
                    }
                } else {
                    if (rankBeanList != null && rankBeanList.size() > 0) {
                        rankList.addAll(rankBeanList);
                        bindRankItems(rankBeanList, card);
                        pageIndex++;
                    } else {
                        refreshLayout.setNoMoreData(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    private void bindRankItems(List<HdkRankBean> rankBeanList, @NonNull Card card) {
        JSONArray models = new JSONArray();

        try {
            for (int i = 0; i < rankBeanList.size(); i++) {
                // Each bean is serialised with fastjson and parsed again as an org.json object so
                // it can join the JSONArray given to parseComponent.
                JSONObject model = new JSONObject(JSON.toJSONString(rankBeanList.get(i)));

                // The card's "itemType" parameter becomes each item's cell type, so the template
                // decides which registered view shows the rank items.
                model.put("type", card.optStringParam("itemType"));

                models.put(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the new page's models are parsed and added, and notifyDataChange refreshes the card
        // without rebuilding the others.
        card.addCells(adapter.parseComponent(models));
        card.notifyDataChange();

        finishRefreshing();
    }

    @Override
    public void onItemClick(View view, BaseCell cell, int position) {
        // Dispatch uses the cell's string type compared with the ItemType values; a cell whose
        // type matches none of them is ignored.
        if (cell.stringType.equals(ItemType.BANNER.getValue())) {
            onBannerClick(cell.pos);
        } else if (cell.stringType.equals(ItemType.IMAGE_TEXT.getValue())) {
            onIconClick(cell);
        } else if (cell.stringType.equals(ItemType.BANNER_IMAGE.getValue())) {
            onDynamicClick(cell);
        } else if (cell.stringType.equals(ItemType.VIDEO_LIST.getValue())) {
            openVideoDetail(cell);
        } else if (cell.stringType.equals(ItemType.TJ_HEADER.getValue())) {
            openVideoList();
        } else if (cell.stringType.equals(ItemType.GOODS_ITEM.getValue())) {
            // cell.pos indexes rankList, which holds every loaded page in the same order the cells
            // were appended.
            openGoodsDetail(rankList.get(cell.pos));
        }
    }

    private void openGoodsDetail(HdkRankBean bean) {
        if (bean == null) return;

        Intent intent = new Intent(getContext(), DetailActivity.class);
        // sid and fcode are copied from the bean for DetailActivity.
        intent.putExtra("sid", bean.getItemid());
        intent.putExtra("fcode", bean.getFcode());
        // Shop type "B" maps to TM, and every other value, an absent one too, maps to TB.
        intent.putExtra("shop_type", "B".equals(bean.getShoptype()) ? PlatformType.TM.getValue() : PlatformType.TB.getValue());

        startActivityForResult(intent, 2019);
        EventCodes.reportPage13(1, bean.getItemid());
    }

    /**
     * 图标点击
     */
    public void onIconClick(BaseCell cell) {
        // clickType comes from the icon cell's template parameters. Values 0 to 4 each open one
        // destination, and anything else does nothing.
        switch (cell.optIntParam("clickType")) {
            case 0: {
                openMaterial("3786", getString(R.string.tj_ic_ta));
                break;
            }
            case 1: {
                openMaterial("9660", getString(R.string.tj_ic_tb));
                break;
            }
            case 2: { //9块9
                startActivity(new Intent(getContext(), NineActivity.class));
                break;
            }
            case 3: {  //秒杀
                startActivity(new Intent(getContext(), MiaoshaActivity.class));
                break;
            }
            case 4: { //多多
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("title", "拼多多商城");
                // Opens the mall page in the in-app web view, using the URL that UrlConfig
                // provides.
                intent.putExtra("link", UrlConfig.getMallUrl());
                startActivity(intent);
                break;
            }

            default:
                break;
        }
    }

    /**
     * 进入素材页
     */
    private void openMaterial(String mid, String title) {
        // The material id and the display title are passed to MaterialActivity as extras.
        Intent intent = new Intent(getContext(), MaterialActivity.class);
        intent.putExtra("mid", mid);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 轮播点击
     */
    public void onBannerClick(int position) {
        // The banner cell's position picks the bean, and a null entry takes no action.
        BannerBean bean = bannerList.get(position);
        if (bean != null) {
            // btype selects the action: 0 opens links, 1 opens goods detail from the shops JSON, 2
            // opens a banner list, 3 opens a non-empty link, and 4 opens a link in an app or in
            // the web view.
            switch (bean.getBtype()) {
                case 0: {

                    AppUtils.openUrl(getContext(), bean.getLinks());
                    break;
                }
                case 1: {

                    String shops = bean.getShops();
                    if (TextUtils.isEmpty(shops)) return;

                    // The shops string holds a WareBean as JSON. It is re-serialised and passed
                    // whole to DetailActivity as "data".
                    WareBean wareBean = JSON.parseObject(shops, WareBean.class);

                    if (wareBean != null) {
                        Intent intent = new Intent(getContext(), DetailActivity.class);
                        intent.putExtra("data", JSON.toJSONString(wareBean));
                        startActivity(intent);
                    }

                    break;
                }
                case 2: {
                    Intent intent = new Intent(getContext(), BannerListActivity.class);
                    // Here links holds a section number as text; for example "12" is passed as the
                    // int 12.
                    intent.putExtra("section", Integer.parseInt(bean.getLinks()));
                    intent.putExtra("title", bean.getBname());
                    startActivity(intent);
                    break;
                }
                case 3: {

                    String link = bean.getLinks();
                    if (!TextUtils.isEmpty(link)) {
                        AppUtils.openUrl(getContext(), link);
                    }
                    break;
                }
                case 4: {

                    String link = bean.getLinks();
                    if (!TextUtils.isEmpty(link)) {
                        // When AppInstallUtil.isPddInstalled reports true, the link goes to
                        // openInApp; otherwise H5Activity shows it.
                        if (AppInstallUtil.isPddInstalled(getContext())) {
                            AppInstallUtil.openInApp(getActivity(), link);
                        } else {
                            Intent intent = new Intent(getContext(), H5Activity.class);
                            intent.putExtra("title", "拼多多");
                            intent.putExtra("link", link);
                            startActivity(intent);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 加载数组类型
     *
     * @throws JSONException
     */
    private void expandMakeup(JSONObject dataJson, JSONArray template) throws JSONException {

        // Fills template entries in place. For example, an entry
        // {"load":"makeup:video","itemType":"VideoListView"} reads dataJson's "video" array, sets
        // "type":"VideoListView" on each of its objects and stores that array as the entry's
        // "items".
        for (int i = 0; i < template.length(); i++) {
            JSONObject model = template.getJSONObject(i);

            // Entries without "load" are static and are passed to the adapter unchanged.
            if (!model.has("load")) {
                continue;
            }

            String load = model.getString("load");

            if (load.startsWith("makeup:")) {

                load = model.getString("load");

                // The key is everything after the first colon. A key that is not in dataJson makes
                // getJSONArray throw, and that aborts the whole expansion.
                String key = load.substring(load.indexOf(":") + 1);
                JSONArray value = dataJson.getJSONArray(key);

                for (int j = 0; j < value.length(); j++) {
                    JSONObject item = value.getJSONObject(j);

                    // The item objects are changed in place, so the same objects in dataJson and
                    // videoArray also gain the "type" field.
                    item.put("type", model.getString("itemType"));
                }
                model.put("items", value);
            }
        }
    }
}
