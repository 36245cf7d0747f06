/*
 * Shows one product's detail page: a square image banner, price, coupon and shop info in a list
 * header, an expandable block of detail pictures, and a paged list of similar goods below. The
 * product bean comes from the launch intent, from DtkDetailCache, or from a remote detail call
 * chosen by shopType. TB and TM types use getDtkDetail and the guess list; other types use the Pdd
 * detail and search calls. Each path binds the views, loads similar goods and saves a browse
 * record through CouponCache. The bottom bar collects, shares or buys, converting links first when
 * none are stored, and scrolling drives tab selection and the title-bar fade.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.DetailSameAdapter;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.ImageAdapter;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdListener;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdManager;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.GuessLikeBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.PinduoduoBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.convert.ConvertBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.convert.ConvertPddBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.convert.DtkDetailBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.PddDetailBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.CouponCache;
import com.video.ka.music.player.allformat.player.glory.core.cache.DtkDetailCache;
import com.video.ka.music.player.allformat.player.glory.core.callback.ItemListener;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ConvertCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.DetailCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.clipboard.ClipboardUtil;
import com.video.ka.music.player.allformat.player.glory.core.dialog.LoadingDialog;
import com.video.ka.music.player.allformat.player.glory.core.dialog.ShareDialog;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.net.api.SearchApi;
import com.video.ka.music.player.allformat.player.glory.core.track.EventCodes;
import com.video.ka.music.player.allformat.player.glory.core.track.UmengEvents;
import com.video.ka.music.player.allformat.player.glory.core.constant.PlatformType;
import com.video.ka.music.player.allformat.player.glory.core.util.AppInstallUtil;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.core.util.WareConverter;
import com.video.ka.music.player.allformat.player.glory.core.view.BannerImageLoader;
import com.video.ka.music.player.allformat.player.glory.core.view.VerticalImageSpan;
import com.video.ka.music.player.allformat.player.glory.core.view.dialog.ConfirmDialogListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmList;

/**
 * Acts as the listener for its own clicks, banner page changes, the detail-picture checkbox,
 * similar-goods item taps and load-more, so all those callbacks below share the fields declared
 * here.
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener, OnItemClickListener, OnLoadMoreListener {

    RecyclerView mRecyclerView;
    ImageView mBack;
    TextView mShare;
    TextView mPurchase;
    TextView mCollect;
    SmartRefreshLayout mRefreshLayout;
    FrameLayout btmLayout;
    LinearLayout headLayout;
    RadioButton bbRb;
    RadioButton xqRb;
    RadioButton tjRb;
    ImageView backb;
    FrameLayout moveTop;
    private View headView;
    private View wimgView;
    private View emptyView;
    private RecyclerView moreRecycler;
    private CheckBox loadCheck;
    private ImageAdapter imageAdapter;
    private DetailSameAdapter sameAdapter;
    /**
     * Next page of similar goods to request. It starts at 1, where a result replaces the list, and
     * advances only after a non-empty page.
     */
    private int page = 1;
    private int pageSize = 50;
    /**
     * Product id used by the Pdd convert and detail calls and by reportConvert; set from the
     * intent's sid extra, or else from the bean.
     */
    private String sid;
    /**
     * Rebate amount in hundredths, shown as fanliRate / 100; an fcode extra overrides the value
     * taken from the bean.
     */
    private float fanliRate;
    private String optId = "";
    private String optName = "";
    /**
     * Platform of the product: the TB and TM values take the dtk and guess-list path, and any
     * other value takes the Pdd path. bindWareInfo also tells 0 and 1 apart for icons and labels.
     */
    private int shopType = 0;
    private LoadingDialog loadingDialog;
    private RelativeLayout loopLayout;
    private Banner loopBanner;
    private TextView loopIndicator;
    private TextView titleText;
    private TextView priceText;
    private TextView sPriceText;
    private ImageView shopIcon;
    private TextView salesText;
    private TextView fanliText;
    private TextView shopNameText;
    private TextView shopCityText;
    private TextView descGradeText;
    private TextView servGradeText;
    private TextView postGradeText;
    private TextView couponText;
    private ImageView advBgView;
    private RelativeLayout advContent;
    /**
     * Banner image URLs. The list starts empty so the banner can start before any bean exists;
     * setupBanner later replaces it with the bean's list.
     */
    private List<String> smallImages = new ArrayList<>();
    /**
     * Product being shown. It stays null until the intent, the cache or a remote detail supplies
     * it, which is why the bottom-bar actions return early while it is null.
     */
    private WareBean ware;
    /**
     * Detail record holding shop scores and picture lists; filled from the cache or a remote
     * response and saved back to DtkDetailCache.
     */
    private DtkDetailBean dtkDetail;
    /**
     * Running sum of vertical scroll deltas, used as the list's scroll position for tab switching,
     * the back-to-top button and the title fade.
     */
    private int scrollOffset;
    private List<String> detailPics;
    private CouponCache wareDao;
    private DtkDetailCache dtkDetailCache;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The back-to-top button appears only once the list is two screen heights down, e.g.
            // 3840 px on a 1920 px screen.
            if (scrollOffset < screenHeight * 2) {
                hideBackToTop();
            } else {
                showBackToTop();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollOffset += dy;
            // A quarter of the offset becomes the title-bar alpha, so the bar is fully shown after
            // about 980 px of scroll (245 × 4).
            updateHeadAlpha(scrollOffset / 4);
            // Tabs follow the scroll. With a 2000 px head, a 1500 px picture block and unitSize
            // 150, the detail tab is checked from 1550 px and the recommendation tab from 3050 px.
            // The 3 × unitSize margin switches a little before each section reaches the top. Each
            // check is guarded so setChecked runs only on a change.
            if (scrollOffset >= (headView.getMeasuredHeight() + wimgView.getMeasuredHeight() - unitSize * 3)) {
                if (!tjRb.isChecked()) {
                    tjRb.setChecked(true);
                }
            } else if (scrollOffset >= ((headView.getMeasuredHeight() - unitSize * 3))) {
                if (!xqRb.isChecked()) {
                    xqRb.setChecked(true);
                }
            } else if (!bbRb.isChecked()) {
                bbRb.setChecked(true);
            }
        }
    };
    /**
     * Spacer sized to the status-bar height in initViews.
     */
    View placeholdView;
    private List<GuessLikeBean> guessLikeList;
    /**
     * Title-bar alpha currently applied, from 0 to 255; the next fade starts from it.
     */
    private int headAlpha = 0;
    /**
     * Custom text-selection menu for the product title, offering select-all and copy.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        // Menu captured in onPrepareActionMode so the copy action can close it.
        private Menu menu;

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.detail_title_select_all) {//全选
                titleText.setSelected(true);
            } else if (itemId == R.id.detail_title_copy) {//复制
                // Copies the trimmed title, shows a toast and closes the menu. Select-all only
                // marks the view selected and leaves the menu open.
                String text = titleText.getText().toString().trim();
                ClipboardUtil.copyText(getApplicationContext(), text);
                AppUtils.showToast("已复制到剪切板");
                menu.close();
            }
            return true;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_text, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Stores the menu for onActionItemClicked; returning true keeps the action mode going.
            this.menu = menu;
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    };

    /**
     * Reads the launch extras: a JSON WareBean under data, a sid, an int fcode and an int
     * shop_type that defaults to 0. An fcode extra wins over the bean's value because it is read
     * afterwards. The two caches created here are used by loadData, the collect button and
     * onDestroy.
     */
    @Override
    protected void initIntentData() {
        super.initIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("data")) {
                String beanStr = intent.getStringExtra("data");
                if (!TextUtils.isEmpty(beanStr)) {
                    // An empty or absent data string leaves ware null, which sends loadData to the
                    // cache or to a remote detail.
                    ware = JSON.parseObject(beanStr, WareBean.class);
                    fanliRate = ware.getFcode();
                }
            }
            if (intent.hasExtra("sid")) {
                sid = intent.getStringExtra("sid");
            } else if (ware != null) {
                // Opened with the bean only: the PDD convert, detail and report calls read this field.
                sid = ware.getSid();
            }
            if (intent.hasExtra("fcode")) {
                fanliRate = intent.getIntExtra("fcode", 0);
            }
            if (intent.hasExtra("shop_type")) {
                shopType = intent.getIntExtra("shop_type", 0);
            }
        }

        wareDao = new CouponCache();
        dtkDetailCache = new DtkDetailCache();
    }

    /**
     * Sizes the floating and title-bar back buttons, labels the three tabs and builds the header
     * views. initListeners relies on headView and wimgView being created here.
     */
    @Override
    protected void initViews() {
        super.initViews();
        //返回
        int wHeight = (int) (unitSize * .6);
        // With unitSize 150, each back button is 90 px square and margin is 25 px, giving a 50 px
        // left inset. The floating button also sits below the status bar.
        int margin = unitSize / 6;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wHeight, wHeight);
        params.setMargins(margin * 2, statusBarHeight + margin, 0, margin);
        mBack.setLayoutParams(params);
        // The spacer takes the status-bar height so the title bar's content clears it.
        placeholdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        params = new RelativeLayout.LayoutParams(wHeight, wHeight);
        params.setMargins(margin * 2, margin, 0, margin);
        backb.setLayoutParams(params);
        bbRb.setText("宝贝");
        xqRb.setText("详情");
        tjRb.setText("推荐");
        initTitleBar();
        //head
        initHeadView();
        //webimagview
        initWimgView();
        //btmbar
        initBottomBar();
    }

    /**
     * Wires the main list, its adapter with the two header views and the load-more-only refresh
     * layout, then starts the data and ad loads. The headers must already exist, so initViews has
     * to have run first.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.list_divider));
        mRecyclerView.addItemDecoration(divider);

        //emptyView
        emptyView = createEmptyView(mRefreshLayout);
        showLoading(10, "");
        //adapter
        sameAdapter = new DetailSameAdapter(R.layout.detail_same_item, guessLikeList);
        sameAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        sameAdapter.setAnimationFirstOnly(true);
        sameAdapter.setOnItemClickListener(this);
        // Keeps the headers visible while the empty view shows, so a page with no similar goods
        // still shows the product.
        sameAdapter.setHeaderWithEmptyEnable(true);
        sameAdapter.addHeaderView(headView);
        sameAdapter.addHeaderView(wimgView);
        sameAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(sameAdapter);

        // Pull-to-refresh is off; the layout only pages in similar goods through onLoadMore.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setOnLoadMoreListener(this);

        FrameLayout.LayoutParams refreshParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The bottom margin equals the bottom bar's height (unitSize), which keeps the last list
        // rows above the bar.
        refreshParams.setMargins(0, 0, 0, unitSize);
        mRefreshLayout.setLayoutParams(refreshParams);

        // Runs after the adapter is set, because loadData can fill both the similar-goods list and
        // the picture list immediately.
        loadData();
        //广告
        loadAdv();
    }

    @Override
    protected View getBackToTopView() {
        return moveTop;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * Handles clicks on the back buttons, the bottom bar and the title tabs. The three bottom-bar
     * actions report through EventCodes.reportPage50 with codes 2 (collect), 3 (share) and 1
     * (purchase).
     */
    public void onClicked(View v) {
        int id = v.getId();
        if (id == R.id.detail_back || id == R.id.detail_backb) {
            onBackPressed();
        } else if (id == R.id.detail_btm_collect) {
            //收藏
            // Collect, share and purchase wait for the bean, which a remote detail still loading
            // hasn't built yet.
            if (ware == null) return;
            boolean isCollect = ware.isCollected();
            // Flips the in-memory flag first so the button redraws at once, then persists the flag
            // in CouponCache for this sid.
            ware.setCollected(!isCollect);
            updateCollectState();
            wareDao.setCollected(ware.getSid(), !isCollect, null);
            EventCodes.reportPage50(2, ware.getSid());
        } else if (id == R.id.detail_btm_share) {
            if (ware == null) return;
            // TB and TM share one flow; any other shopType is handled as Pdd.
            if (shopType == PlatformType.TB.getValue() || shopType == PlatformType.TM.getValue()) {
                shareTaobao();
            } else {
                sharePdd();
            }
            EventCodes.reportPage50(3, ware.getSid());
        } else if (id == R.id.detail_btm_purchase) {
            if (ware == null) return;
            if (shopType == PlatformType.TB.getValue() || shopType == PlatformType.TM.getValue()) {
                purchaseTaobao();
            } else {
                purchasePdd();
            }
            EventCodes.reportPage50(1, ware.getSid());
        } else if (id == R.id.detail_move_top) {
            // Checks the first tab at once rather than waiting for the smooth scroll to reach the
            // top.
            bbRb.setChecked(true);
            mRecyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.detail_title_bb) {
            bbRb.setChecked(true);
            mRecyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.detail_title_xq) {
            // Scrolls by the distance from the current offset to the head's bottom, e.g. a 2000 px
            // head at offset 600 scrolls 1400 px down. A negative result scrolls up.
            mRecyclerView.smoothScrollBy(0, headView.getHeight() - scrollOffset);
        } else if (id == R.id.detail_title_tj) {
            // Smooth-scrolls toward adapter position 300, far past the two headers, so the list
            // moves into the similar goods.
            mRecyclerView.smoothScrollToPosition(300);
        }
    }

    /**
     * Redraws the collect button from ware's collected flag, treating a null bean as not
     * collected. The label gets a prefix, and the icon and text colour switch between the theme
     * pair and the gray pair.
     */
    private void updateCollectState() {
        boolean isCollect = ware == null ? false : ware.isCollected();
        String collectText = (isCollect ? "已" : "") + "收藏";
        int img = isCollect ? R.mipmap.ic_d_collect : R.mipmap.ic_d_uncollect;
        int color = isCollect ? R.color.theme : R.color.gray;
        Drawable leftD = getResources().getDrawable(img);
        leftD.setBounds(0, 0, unitSize / 3, unitSize / 3);
        // Despite its name, the drawable goes in the top slot, above the label.
        // setCompoundDrawables uses the bounds already set, so the unitSize/3 square bounds are
        // required.
        mCollect.setCompoundDrawables(null, leftD, null, null);
        mCollect.setCompoundDrawablePadding(10);
        mCollect.setText(collectText);
        mCollect.setTextColor(getResources().getColor(color));
    }

    /**
     * Restarts the banner with the bean's images. A null or empty list falls back to a one-item
     * list holding the bean's sicon. With no bean, nothing changes.
     */
    private void setupBanner() {
        if (ware != null) {
            smallImages = ware.getSmallImages();
            if (smallImages == null) {
                smallImages = new ArrayList<>();
            }
            if (smallImages.size() <= 0) {
                smallImages.add(ware.getSicon());
            }
            loopBanner.setImages(smallImages);
            loopBanner.start();
        }
    }

    /**
     * Fills the shop row from dtkDetail: a fixed shop icon, the name, the level and the three
     * score texts. Without a detail the row is left as it is.
     */
    private void bindShopInfo() {
        if (dtkDetail != null) {
            ImageLoader2.loadResource(this, R.mipmap.ic_shop, shopIcon);
            shopNameText.setText(dtkDetail.getShopName());
            shopCityText.setText("等级: " + dtkDetail.getShopLevel());
            descGradeText.setText(dtkDetail.getDsrScore());
            servGradeText.setText(dtkDetail.getServiceScore());
            postGradeText.setText(dtkDetail.getShipScore());
        }
    }

    /**
     * Tints the ad backdrop with the redb colour at alpha 100 out of 255; it is called only once
     * an ad has rendered.
     */
    private void showAdvBackground() {
        if (advBgView != null) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(getResources().getColor(R.color.redb));
            gd.setAlpha(100);
            advBgView.setImageDrawable(gd);
        }
    }

    /**
     * Does nothing if no dialog was ever created.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Merges what CouponCache holds for this sid into ware, then saves ware as browsed with the
     * current time. The stored collected flag always wins. A stored short link is copied only when
     * ware has none and the stored link starts with the expected click prefix, so empty, literal
     * "null" or other links are ignored. Requires ware to be non-null, which every caller ensures.
     */
    private void saveBrowseRecord() {
        WareBean wareBean = wareDao.findBy("sid", ware.getSid());
        if (wareBean != null) {
            ware.setCollected(wareBean.isCollected());
            if (TextUtils.isEmpty(ware.getCrslink())) {
                String str = wareBean.getCrslink();
                if (!TextUtils.isEmpty(str) && !str.equals("null") && str.startsWith("https://s.click.taobao.com")) {
                    ware.setCrslink(str);
                }
            }
        }
        // Browse time, formatted with underscores in the date part.
        ware.setDtime(AppUtils.getCurrentDate("yyyy_MM_dd HH:mm:ss"));
        ware.setBrowsed(true);
        wareDao.save(ware);

        // Redraws the collect button, since the merged flag may differ from the bean's.
        updateCollectState();
    }

    /**
     * Decides where the product comes from. With no bean and no cached detail, it only starts a
     * remote detail load and returns. Otherwise it builds or enriches ware from the cached detail,
     * binds it, starts the first page of similar goods and records the visit. Cached detail
     * pictures are shown at once.
     */
    private void loadData() {
        // This local copy falls back to the bean's sid only for the cache lookup and tracking; the
        // remote calls below read the field.
        String sid = this.sid;
        if (TextUtils.isEmpty(sid)) {
            if (ware != null) {
                sid = ware.getSid();
            }
        }
        dtkDetail = dtkDetailCache.find(sid);
        if (ware == null) {
            if (dtkDetail == null) {
                if (shopType == PlatformType.TB.getValue() || shopType == PlatformType.TM.getValue()) {
                    loadDtkDetail(this.sid);
                } else {
                    loadPddDetail();
                }
                return;
            } else {
                // The cached detail alone is enough to build a bean, so no network call is needed
                // on this branch.
                ware = DtkDetailBean.parse(dtkDetail);
                setupBanner();
                bindWareInfo();
                if (shopType == PlatformType.TB.getValue() || shopType == PlatformType.TM.getValue()) {
                    loadSameGoodsBySid();
                } else {
                    loadSameGoodsByOpt();
                }
                saveBrowseRecord();
            }
        } else {
            // A bean from the intent takes cached images only where its own are absent: imgList
            // when smallImages is null, imgs when simgs is empty.
            if (dtkDetail != null && dtkDetail.getImgList() != null && ware.getSmallImages() == null) {
                ware.setSmallImages(dtkDetail.getImgList());
            }
            if (dtkDetail != null && !TextUtils.isEmpty(dtkDetail.getImgs()) && TextUtils.isEmpty(ware.getSimgs())) {
                ware.setSimgs(dtkDetail.getImgs());
            }
            setupBanner();
            bindWareInfo();
            if (shopType == PlatformType.TB.getValue() || shopType == PlatformType.TM.getValue()) {
                loadSameGoodsBySid();
            } else {
                loadSameGoodsByOpt();
            }
            saveBrowseRecord();
        }
        bindShopInfo();
        if (dtkDetail != null) {
            RealmList<String> detailPicList = dtkDetail.getDetailPicList();
            if (detailPicList != null && detailPicList.size() > 0) {
                detailPics = detailPicList.subList(0, detailPicList.size());
                imageAdapter.setNewData(detailPics);
                // If the box was unchecked, checking it fires onCheckedChanged, which also
                // requests a fresh remote detail. The remote handlers set it again without a state
                // change, so the listener does not fire a second time.
                loadCheck.setChecked(true);
            }
        } else {
            // A page opened without a cached detail is tracked through UmengEvents.trackDetail.
            UmengEvents.trackDetail(this, sid);
        }
    }

    /**
     * Shares a Pdd product. When ware holds neither a short nor a long link, it converts first,
     * stores both links with mtype 2, then opens the share menu; otherwise the menu opens at once.
     * A failed conversion only shows a toast.
     */
    private void sharePdd() {
        showLoading();
        // A mode-1 countdown, whose onStart only dismisses the loading dialog.
        startCountdown(5, 1);
        String crsLink = ware.getCrslink();
        // Uses the short link when present, else the long one, so conversion runs only when both
        // are empty.
        if (TextUtils.isEmpty(TextUtils.isEmpty(crsLink) ? ware.getCrllink() : crsLink)) {
            SearchApi.convertPdd(ware.getSid(), new ConvertCallback() {
                @Override
                public void onFailure(int code, Exception e) {
                    dismissLoading();
                    AppUtils.showToast("获取图文信息失败");
                }

                @Override
                public void onRawData(String data) {
                    // The raw response is parsed as a ConvertPddBean; its short and long urls
                    // become crslink and crllink.
                    ConvertPddBean obj = JSON.parseObject(data, ConvertPddBean.class);
                    String crslink = obj.getShortUrl();
                    String crllink = obj.getUrl();
                    ware.setCrslink(crslink);
                    ware.setCrllink(crllink);
                    ware.setMtype(2);
                    wareDao.saveLinks(ware.getSid(), crslink, crllink, "");
                    dismissLoading();
                    showShareMenu(ware);
                }
            });
        } else {
            dismissLoading();
            showShareMenu(ware);
        }
    }

    /**
     * Same pattern as sharePdd for TB and TM, except that conversion also runs when the token is
     * missing. The short link, click link and token are stored before the share dialog opens.
     */
    private void shareTaobao() {
        showLoading();
        startCountdown(5, 1);
        String crtoken = ware.getCrtoken();
        String crsLink = ware.getCrslink();
        if (TextUtils.isEmpty(TextUtils.isEmpty(crsLink) ? ware.getCrllink() : crsLink) || TextUtils.isEmpty(crtoken)) {
            final String sid = ware.getSid();
            SearchApi.convertTaobao(sid, new ConvertCallback() {
                @Override
                public void onConvert(ConvertBean detail) {
                    final String crslink = detail.getCoupon_short_url();
                    final String crllink = detail.getCoupon_click_url();
                    String crtoken = detail.getTbk_pwd();
                    ware.setCrslink(crslink);
                    ware.setCrllink(crllink);
                    ware.setCrtoken(crtoken);
                    wareDao.saveLinks(ware.getSid(), crslink, crllink, crtoken);
                    // Conversions whose short link lacks the expected prefix, or is missing, are
                    // tracked separately.
                    if (crslink == null || !crslink.startsWith("https://s.click.taobao.com")) {
                        UmengEvents.trackConvert(getApplicationContext(), sid, crslink);
                    }
                    dismissLoading();
                    showShareDialog(ware);
                }

                @Override
                public void onFailure(int code, Exception e) {
                    dismissLoading();
                    AppUtils.showToast("获取图文信息失败");
                }
            });
        } else {
            dismissLoading();
            showShareDialog(ware);
        }
    }


    /**
     * Buys through the Pdd path. It requires the app that AppInstallUtil checks, converts the
     * field sid, and opens the first non-empty of url, shortUrl, mobileUrl and mobileShortUrl. A
     * failed call or a parse exception ends in openPddLink with an empty url.
     */
    private void purchasePdd() {
        if (!AppInstallUtil.isPddInstalled(this)) {
            AppUtils.showToast("请先安装拼多多");
            return;
        }
        showLoading();
        SearchApi.convertPdd(sid, new ResultCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                String msg = "高佣转链onError:" + code + "/" + e;
                if (msg != null) {
                    e.getMessage();
                }
                openPddLink(sid, "", null);
            }

            @Override
            public void onData(String json) {
                super.onResult(json);
                try {
                    ConvertPddBean detail = JSON.parseObject(json, ConvertPddBean.class);
                    if (detail != null) {
                        // Fallback order, e.g. an empty url with a shortUrl present opens the
                        // shortUrl.
                        String purchaseLink = detail.getUrl();
                        if (TextUtils.isEmpty(purchaseLink)) {
                            purchaseLink = detail.getShortUrl();
                        }
                        if (TextUtils.isEmpty(purchaseLink)) {
                            purchaseLink = detail.getMobileUrl();
                        }
                        if (TextUtils.isEmpty(purchaseLink)) {
                            purchaseLink = detail.getMobileShortUrl();
                        }
                        openPddLink(sid, purchaseLink, detail);
                        if (wareDao != null) {
                            // Only url and shortUrl are cached; the token argument is null on this
                            // path.
                            wareDao.saveLinks(sid, detail.getShortUrl(), detail.getUrl(), null);
                        }
                        UmengEvents.trackConvertPdd(getApplicationContext(), sid, purchaseLink);
                    } else {
                        onFailure(-1, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(0, e);
                }
            }
        });
    }

    /**
     * Buys through TB or TM. It needs the app checked by package name, then opens a stored short
     * link directly. Without one it converts, opens the new short link or else the click link, and
     * caches all three values. A failed conversion opens the bean's coupon or item link instead.
     */
    private void purchaseTaobao() {
        if (!AppUtils.isAppInstalled(this, "com.taobao.taobao")) {
            AppUtils.showToast("请先安装手机淘宝");
            return;
        }
        showLoading();
        String shortLink = ware.getCrslink();
        // A stored short link skips conversion, the countdown and reportConvert. Nothing on this
        // path dismisses the loading dialog; onStop does.
        if (!TextUtils.isEmpty(shortLink)) {
            openUrl(shortLink);
            return;
        }
        // This local sid shadows the field, so the callbacks use the bean's id.
        final String sid = ware.getSid();
        SearchApi.convertTaobao(sid, new ConvertCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                openCouponLink();
            }

            @Override
            public void onConvert(ConvertBean detail) {
                String crtoken = detail.getTbk_pwd();
                String crslink = detail.getCoupon_short_url();
                String crllink = detail.getCoupon_click_url();
                ware.setCrtoken(crtoken);
                ware.setCrslink(crslink);
                ware.setCrllink(crllink);
                // Without a short link the long click link opens.
                openUrl(TextUtils.isEmpty(crslink) ? crllink : crslink);
                if (wareDao != null) {
                    wareDao.saveLinks(sid, crslink, crllink, crtoken);
                }
                UmengEvents.trackConvertTaobao(getApplicationContext(), sid, crslink);
                if (crslink == null || !crslink.startsWith("https://s.click.taobao.com")) {
                    UmengEvents.trackConvert(getApplicationContext(), sid, crslink);
                }
            }
        });
        startCountdown(10, 0);
        // Reports a conversion attempt with code 1, while bindWareInfo reports code 0 when the
        // product is shown.
        UserApi.reportConvert(1, sid);
    }

    /**
     * Fetches the Pdd detail for the field sid and reads the data object of the response. With no
     * bean yet, it builds the bean and detail and runs the full bind sequence. With a bean, it
     * rebuilds only the detail and fills in absent images. Both branches then show detail
     * pictures, cache the detail and bind shop info; failure shows the empty view.
     */
    private void loadPddDetail() {
        SearchApi.getPddDetail(sid, new ResultCallback() {
            @Override
            public void onResult(String json) {
                JSONObject obj = JSON.parseObject(json);
                String dataStr = obj.getString("data");
                PddDetailBean pddBean = JSON.parseObject(dataStr, PddDetailBean.class);
                if (pddBean != null) {
                    if (ware == null) {
                        //转换
                        ware = WareConverter.toWare(pddBean);
                        dtkDetail = WareConverter.toDtkDetail(ware);
                        // The three shop score texts are copied from the Pdd bean onto the
                        // converted detail.
                        dtkDetail.setDsrScore(pddBean.getDescTxt());
                        dtkDetail.setShipScore(pddBean.getLgstTxt());
                        dtkDetail.setServiceScore(pddBean.getServTxt());
                        setupBanner();
                        bindWareInfo();
                        if (shopType == PlatformType.TB.getValue() || shopType == PlatformType.TM.getValue()) {
                            loadSameGoodsBySid();
                        } else {
                            loadSameGoodsByOpt();
                        }
                        saveBrowseRecord();
                    } else {
                        // The bean stays, but the detail comes from this response, as above.
                        dtkDetail = WareConverter.toDtkDetail(WareConverter.toWare(pddBean));
                        dtkDetail.setDsrScore(pddBean.getDescTxt());
                        dtkDetail.setShipScore(pddBean.getLgstTxt());
                        dtkDetail.setServiceScore(pddBean.getServTxt());
                        if (dtkDetail != null && dtkDetail.getImgList() != null && ware.getSmallImages() == null) {
                            ware.setSmallImages(dtkDetail.getImgList());
                        }
                        if (dtkDetail != null && !TextUtils.isEmpty(dtkDetail.getImgs()) && TextUtils.isEmpty(ware.getSimgs())) {
                            ware.setSimgs(dtkDetail.getImgs());
                        }
                        // Restarts the banner only when it holds at most one image, such as the
                        // lone icon fallback, so a full gallery is not reset.
                        if (smallImages.size() <= 1) {
                            setupBanner();
                        }
                    }
                    RealmList<String> detailPicList = dtkDetail.getDetailPicList();
                    if (detailPicList != null && detailPicList.size() > 0) {
                        try {
                            detailPics = detailPicList.subList(0, detailPicList.size());
                            imageAdapter.setNewData(detailPics);
                            loadCheck.setChecked(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Caching the detail lets a later visit to this sid skip the remote call in
                    // loadData.
                    dtkDetailCache.save(dtkDetail);
                    bindShopInfo();
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                showEmpty(1, 11, "");
            }
        });
    }

    /**
     * Always finishes with result code 123. The returned intent carries reqcode 2019 only when the
     * launch intent had a reqcode extra.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (getIntent().hasExtra("reqcode")) {
            intent.putExtra("reqcode", 2019);
        }
        setResult(123, intent);
        finish();
    }

    /**
     * Inflates the product header, looks up its views, and styles the banner, page indicator,
     * title and coupon strip. The banner starts on the empty smallImages list and is refilled
     * later by setupBanner.
     */
    private void initHeadView() {
        headView = getLayoutInflater().inflate(R.layout.layout_detail_head, null);
        loopLayout = findView(headView, R.id.detail_loop_layout);
        loopBanner = findView(headView, R.id.detail_loop_banner);
        loopIndicator = findView(headView, R.id.detail_loop_indicator);
        titleText = findView(headView, R.id.detail_info_title);
        priceText = findView(headView, R.id.detail_info_price);
        sPriceText = findView(headView, R.id.detail_info_sprice);
        salesText = findView(headView, R.id.detail_info_sales);
        fanliText = findView(headView, R.id.detail_info_fanli);
        shopIcon = findView(headView, R.id.detail_info_shop_icon);
        shopNameText = findView(headView, R.id.detail_info_shop_name);
        shopCityText = findView(headView, R.id.detail_info_shop_city);
        descGradeText = findView(headView, R.id.detail_shop_desc_grade);
        servGradeText = findView(headView, R.id.detail_shop_serv_grade);
        postGradeText = findView(headView, R.id.detail_shop_post_grade);
        couponText = findView(headView, R.id.detail_info_coupon);
        advBgView = findView(headView, R.id.detail_adv_bgview);
        advContent = findView(headView, R.id.detail_adv_content);
        //loop
        loopLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        // The built-in indicator is off; loopIndicator shows the page counter text instead.
        loopBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        loopBanner.setImageLoader(new BannerImageLoader());
        loopBanner.setBannerAnimation(Transformer.Default);
        loopBanner.setOnPageChangeListener(this);
        loopBanner.setImages(smallImages);
        loopBanner.start();
        //indicator
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(unitSize, unitSize / 2);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, unitSize / 2, unitSize / 2);
        loopIndicator.setLayoutParams(params);
        // Translucent dark pill behind the page counter. The 100 radius exceeds half the
        // unitSize/2 height, so the ends are fully round.
        GradientDrawable indGD = new GradientDrawable();
        indGD.setColor(Color.parseColor("#50000000"));
        indGD.setCornerRadius(100f);
        loopIndicator.setBackground(indGD);
        //文本
        titleText.setText("");
        // Replaces the title's selection menu with actionModeCallback's select-all and copy items.
        titleText.setCustomSelectionActionModeCallback(actionModeCallback);
        shopIcon.setLayoutParams(new LinearLayout.LayoutParams(unitSize / 3, unitSize / 3));
        // The coupon strip keeps a 54:10 aspect ratio: at a 1080 px screen width it is 972 × 180
        // px.
        params = new RelativeLayout.LayoutParams((int) (screenWidth * .9), (int) (screenWidth * .9) * 10 / 54);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.setMargins(0, unitSize / 5, 0, unitSize / 5);
        couponText.setLayoutParams(params);
        couponText.setText("");
        couponText.setPadding(unitSize, 0, 0, 0);
        // Tapping the strip goes to onClick, which buys the same way as the purchase button.
        couponText.setOnClickListener(this);
    }

    /**
     * Lays out the bottom bar at one unitSize tall: the collect button, then share and purchase
     * buttons each 35% of the screen wide and 0.8 unitSize tall. Their gradients' corner radii
     * join them into one pill.
     */
    private void initBottomBar() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, unitSize);
        params.gravity = Gravity.BOTTOM;
        btmLayout.setLayoutParams(params);
        LinearLayout.LayoutParams lparams;
        int btmWidth = (int) (screenWidth * .35);
        int btmHeight = (int) (unitSize * .8);
        int iconWH = unitSize / 3;
        //collect
        updateCollectState();
        //share
        lparams = new LinearLayout.LayoutParams(btmWidth, btmHeight);
        lparams.gravity = Gravity.CENTER_VERTICAL;
        mShare.setLayoutParams(lparams);
        Drawable drawLeft;
        SpannableString ss;
        drawLeft = getResources().getDrawable(R.mipmap.ic_d_share);
        drawLeft.setBounds(0, 0, iconWH, iconWH);
        // The span covers the first four characters, "icon", replacing them with the drawable; the
        // two spaces stay as a gap before the label.
        ss = new SpannableString("icon  " + getString(R.string.detail_share));
        ss.setSpan(new VerticalImageSpan(drawLeft), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mShare.setText(ss);
        int startColor = getResources().getColor(R.color.yellow);
        int endColor = getResources().getColor(R.color.yellowb);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        // Radii run top-left, top-right, bottom-right, bottom-left in x/y pairs. Share is rounded
        // only on its left side and purchase, below, only on its right.
        gradientDrawable.setCornerRadii(new float[]{btmHeight, btmHeight, 0, 0, 0, 0, btmHeight, btmHeight});
        mShare.setBackground(gradientDrawable);
        //purchase
        lparams = new LinearLayout.LayoutParams(btmWidth, btmHeight);
        lparams.gravity = Gravity.CENTER_VERTICAL;
        lparams.setMargins(0, 0, unitSize / 3, 0);
        mPurchase.setLayoutParams(lparams);
        drawLeft = getResources().getDrawable(R.mipmap.ic_d_coupon);
        drawLeft.setBounds(0, 0, iconWH, iconWH);
        ss = new SpannableString("icon  " + getString(R.string.detail_purchase));
        ss.setSpan(new VerticalImageSpan(drawLeft), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mPurchase.setText(ss);
        startColor = getResources().getColor(R.color.orange);
        endColor = getResources().getColor(R.color.red);
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        gradientDrawable.setCornerRadii(new float[]{0, 0, btmHeight, btmHeight, btmHeight, btmHeight, 0, 0});
        mPurchase.setBackground(gradientDrawable);
    }

    /**
     * Builds the detail-picture block: a tappable row with a checkbox that shows or clears the
     * pictures, an inner image list, and the similar-goods title image.
     */
    private void initWimgView() {
        wimgView = getLayoutInflater().inflate(R.layout.layout_detail_wimg, null);
        // Tapping the row toggles loadCheck in onClick, so the row and the box both end in
        // onCheckedChanged.
        findView(wimgView, R.id.detail_info_load).setOnClickListener(this);
        loadCheck = findView(wimgView, R.id.detail_info_load_tag);
        int checkWH = (int) (unitSize * .4);
        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(checkWH, checkWH);
        rparams.addRule(RelativeLayout.CENTER_VERTICAL);
        rparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rparams.setMargins(0, 0, unitSize / 3, 0);
        loadCheck.setLayoutParams(rparams);
        loadCheck.setOnCheckedChangeListener(this);
        moreRecycler = findView(wimgView, R.id.detail_more_recycler);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setSmoothScrollbarEnabled(true);
        lm.setAutoMeasureEnabled(true);
        moreRecycler.setLayoutManager(lm);
        moreRecycler.setHasFixedSize(true);
        // Nested scrolling is off so the inner list sits inside the outer list's header and the
        // outer list does all the scrolling.
        moreRecycler.setNestedScrollingEnabled(false);
        // detailPics is still null here; pictures arrive later through setNewData.
        imageAdapter = new ImageAdapter(R.layout.detail_more_image_item, detailPics);
        imageAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        imageAdapter.setAnimationFirstOnly(true);
        moreRecycler.setAdapter(imageAdapter);
        ImageView moreTitle = findView(wimgView, R.id.detail_same_title);
        LinearLayout.LayoutParams wparams = new LinearLayout.LayoutParams(screenWidth * 2 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        wparams.setMargins(0, unitSize / 2, 0, unitSize / 2);
        wparams.gravity = Gravity.CENTER_HORIZONTAL;
        moreTitle.setLayoutParams(wparams);
    }

    /**
     * Loads one ad at screen width only when the ad switch equals 1. On render the ad replaces
     * advContent's children and gets a tinted backdrop; closing it removes the ad and hides the
     * container.
     */
    private void loadAdv() {
        if (AppUtils.getAdSwitch(this) != 1) {
            return;
        }
        AdManager.getInstance(this).loadAd(1, 1, screenWidth, new AdListener() {
            @Override
            public void onAdRenderSuccess(View adView) {
                super.onAdRenderSuccess(adView);
                if (advContent != null) {
                    advContent.removeAllViews();
                    advContent.addView(adView);
                    advContent.setVisibility(View.VISIBLE);
                    showAdvBackground();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (advContent != null) {
                    advContent.removeAllViews();
                    advContent.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads similar goods for the Pdd path by searching the product title within its opt category.
     * Both optId and optName must be non-empty or nothing loads. optId goes through
     * Integer.parseInt, so it must be a decimal integer string. Paging follows the same rules as
     * loadSameGoodsBySid.
     */
    private void loadSameGoodsByOpt() {
        optId = ware.getOptId();
        optName = ware.getOptName();
        if (TextUtils.isEmpty(optName) || TextUtils.isEmpty(optId)) {
            return;
        }
        SearchApi.searchPdd(ware.getSname(), page, pageSize, 0, Integer.parseInt(optId), false, new ResultCallback() {

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                // With items already shown, a failure ends paging; with none, the empty view
                // appears.
                if (guessLikeList != null && guessLikeList.size() > 0) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                } else {
                    showEmpty(0, 11, "");
                }

            }

            @Override
            public void onData(String json) {
                super.onData(json);
                try {
                    JSONObject obj = JSON.parseObject(json);
                    String listData = obj.getString("list");
                    List<PinduoduoBean> pddBeanList = JSON.parseArray(listData, PinduoduoBean.class);
                    // WareConverter maps the Pdd search results from the response's list field to
                    // the GuessLikeBean type the adapter shows.
                    List<GuessLikeBean> wareList = WareConverter.toGuessLikeList(pddBeanList);
                    if (wareList == null || wareList.size() <= 0) {
                        if (guessLikeList != null && guessLikeList.size() > 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            showEmpty(0, 11, "");
                        }
                    } else {
                        // Page 1 replaces the adapter's data; later pages append to the same list
                        // object and refresh the whole adapter.
                        if (page == 1) {
                            guessLikeList = wareList;
                            sameAdapter.setNewData(guessLikeList);
                        } else {
                            guessLikeList.addAll(wareList);
                            sameAdapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Advances only after a non-empty page, so a failed or empty request
                        // retries the same page on the next load-more.
                        page++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Loads similar goods for TB and TM from the guess-list call (type 2), using the bean's sid,
     * the current page and a pageSize of 50.
     */
    private void loadSameGoodsBySid() {
        final String sid = ware.getSid();
        UserApi.getGuessList(2, sid, page, pageSize, new ResultCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                if (guessLikeList != null && guessLikeList.size() > 0) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                } else {
                    showEmpty(0, 11, "");
                }

            }

            @Override
            public void onData(String json) {
                try {
                    // Here the response body is the array itself, unlike the Pdd search, which
                    // nests it under list.
                    List<GuessLikeBean> wareList = JSON.parseArray(json, GuessLikeBean.class);
                    // An empty page after earlier items means no more data; an empty first result
                    // shows the empty view.
                    if (wareList == null || wareList.size() <= 0) {
                        if (guessLikeList != null && guessLikeList.size() > 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            showEmpty(0, 11, "");
                        }
                    } else {
                        if (page == 1) {
                            guessLikeList = wareList;
                            sameAdapter.setNewData(guessLikeList);
                        } else {
                            guessLikeList.addAll(wareList);
                            sameAdapter.notifyDataSetChanged();
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        page++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checking loadCheck requests the remote detail by shopType, and its handlers fill the picture
     * list. Unchecking clears the adapter but leaves detailPics as it was.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (shopType == PlatformType.TB.getValue() || shopType == PlatformType.TM.getValue()) {
                loadDtkDetail(ware.getSid());
            } else {
                loadPddDetail();
            }
        } else {
            imageAdapter.setNewData(null);
        }
    }

    /**
     * Creates and shows a new loading dialog and replaces the reference to any earlier one, so
     * dismissLoading closes only the latest.
     */
    private void showLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * Handles the picture toggle row and the coupon strip. The strip buys exactly like the
     * purchase button but reports code 0 plus a coupon-fetch event.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.detail_info_load) {
            loadCheck.setChecked(!loadCheck.isChecked());
        } else if (id == R.id.detail_info_coupon) {
            if (ware == null) return;
            if (shopType == PlatformType.TB.getValue() || shopType == PlatformType.TM.getValue()) {
                purchaseTaobao();
            } else {
                purchasePdd();
            }
            EventCodes.reportPage50(0, ware.getSid());
            UmengEvents.trackCouponFetch(getApplicationContext(), ware.getSid());
        }
    }

    /**
     * Opens cllink when the bean has a coupon above zero, otherwise sllink. It runs when TB/TM
     * conversion fails and when a mode-0 countdown starts.
     */
    private void openCouponLink() {
        boolean isCoupon = ware.getCoupon() > 0;
        String oLink = isCoupon ? ware.getCllink() : ware.getSllink();
        openUrl(oLink);
    }

    private void openUrl(String oLink) {
        AppUtils.openUrl(this, oLink);
    }

    /**
     * Checks installation again at open time: with the app it opens the product there, otherwise
     * it loads url in H5Activity.
     */
    private void openPddLink(String sid, String url, ConvertPddBean detail) {
        if (AppInstallUtil.isPddInstalled(this)) {
            AppInstallUtil.openPdd(this, sid, url);
        } else {
            // The web page gets a fixed title and the url, which is empty when conversion failed.
            Intent intent = new Intent(this, H5Activity.class);
            intent.putExtra("title", "拼多多");
            intent.putExtra("link", url);
            startActivity(intent);
        }
    }

    /**
     * Opens a new detail page for a tapped similar item, passing its tao_id as sid plus its fcode
     * and user_type. With no data extra, the new page loads through the cache or a remote detail.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        try {
            // Returns when a tap arrives while the list is null or empty; other errors are caught
            // below.
            if (guessLikeList == null || guessLikeList.size() <= 0) return;
            GuessLikeBean item = guessLikeList.get(position);
            if (item != null) {
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                intent.putExtra("sid", item.getTao_id());
                intent.putExtra("fcode", item.getFcode());
                intent.putExtra("shop_type", item.getUser_type());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next batch through the same source chosen by shop type; the page counter
        // already advanced with the last non-empty result.
        if (shopType == PlatformType.TB.getValue() || shopType == PlatformType.TM.getValue()) {
            loadSameGoodsBySid();
        } else {
            loadSameGoodsByOpt();
        }
    }

    /**
     * Updates the counter while paging, e.g. 2/5 on the second of five images; the total is the
     * size of smallImages.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        try {
            if (loopIndicator != null) {
                loopIndicator.setText((position + 1) + "/" + (smallImages == null ? 0 : smallImages.size()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Fades the title bar to newAlpha and the floating back button to its complement, so one shows
     * as the other hides. Values of 245 and above snap to 255, and 10 and below to 0; e.g. a 1000
     * px offset gives 250, which snaps to 255. Each animation starts from the previously stored
     * headAlpha.
     */
    private void updateHeadAlpha(int newAlpha) {
        if (newAlpha >= 245) {
            newAlpha = 255;
        } else if (newAlpha <= 10) {
            newAlpha = 0;
        }
        if (newAlpha != 0 || newAlpha != 255) {
            AlphaAnimation anim = createAlphaAnimation(255 - headAlpha, 255 - newAlpha);
            mBack.startAnimation(anim);
            anim = createAlphaAnimation(headAlpha, newAlpha);
            headLayout.startAnimation(anim);
        }
        // Stored so the next call animates from this value.
        headAlpha = newAlpha;
    }

    private void initTitleBar() {
        // The title bar starts hidden and the floating back button shown; scrolling fades them.
        updateHeadAlpha(0);
    }

    /**
     * Zero duration with fillAfter makes the change immediate and keeps it in place after the
     * animation ends.
     */
    private AlphaAnimation createAlphaAnimation(int fromAlpha, int toAlpha) {
        AlphaAnimation anim = new AlphaAnimation(AppUtils.alphaToFloat(fromAlpha), AppUtils.alphaToFloat(toAlpha));
        anim.setDuration(0);
        anim.setFillAfter(true);
        return anim;
    }

    /**
     * Closes both caches opened in initIntentData after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wareDao != null) {
            wareDao.close();
        }
        if (dtkDetailCache != null) {
            dtkDetailCache.close();
        }
    }

    /**
     * Fetches the detail for TB and TM; an empty sid returns without a request. A non-null detail
     * replaces dtkDetail. With no bean yet, it builds one and runs the full bind sequence;
     * otherwise it fills absent images and refreshes a banner holding one image or none. It then
     * shows detail pictures, caches the response and binds shop info. Failure shows the empty
     * view.
     */
    private void loadDtkDetail(String sid) {
        if (TextUtils.isEmpty(sid)) return;
        SearchApi.getDtkDetail(sid, new DetailCallback() {
            @Override
            public void onDetail(DtkDetailBean detail) {
                super.onDetail(detail);
                if (detail != null) {
                    dtkDetail = detail;
                    if (ware == null) {
                        ware = DtkDetailBean.parse(detail);
                        setupBanner();
                        bindWareInfo();
                        if (shopType == PlatformType.TB.getValue() || shopType == PlatformType.TM.getValue()) {
                            loadSameGoodsBySid();
                        } else {
                            loadSameGoodsByOpt();
                        }
                        saveBrowseRecord();
                    } else {
                        if (dtkDetail != null && dtkDetail.getImgList() != null && ware.getSmallImages() == null) {
                            ware.setSmallImages(dtkDetail.getImgList());
                        }
                        if (dtkDetail != null && !TextUtils.isEmpty(dtkDetail.getImgs()) && TextUtils.isEmpty(ware.getSimgs())) {
                            ware.setSimgs(dtkDetail.getImgs());
                        }
                        if (smallImages.size() <= 1) {
                            setupBanner();
                        }
                    }
                    RealmList<String> detailPicList = dtkDetail.getDetailPicList();
                    if (detailPicList != null && detailPicList.size() > 0) {
                        try {
                            detailPics = detailPicList.subList(0, detailPicList.size());
                            imageAdapter.setNewData(detailPics);
                            loadCheck.setChecked(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The response object itself is cached, so loadData can rebuild the page from
                    // it next time.
                    dtkDetailCache.save(detail);
                    bindShopInfo();
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                String msg = "onError:" + code + "," + e.getMessage();
                showEmpty(1, 11, "");
            }
        });
    }

    /**
     * Fills the title, coupon price, list price, sales, rebate and coupon strip from ware, then
     * reports the view with reportConvert code 0. With no bean it does nothing.
     */
    private void bindWareInfo() {
        if (ware != null) {
            // shopType 0 and 1 pick two platform icons and any other value a third, each sized
            // unitSize/3 square.
            Drawable drawable = getResources().getDrawable(shopType == 0 ? R.mipmap.taobao : shopType == 1 ? R.mipmap.tmall : R.mipmap.ic_pinduoduo);
            drawable.setBounds(0, 0, unitSize / 3, unitSize / 3);
            VerticalImageSpan span = new VerticalImageSpan(drawable, 0);
            //标题
            SpannableString titleSpan = new SpannableString("  " + ware.getSname());
            titleSpan.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setText(titleSpan);
            float coupon = ware.getCoupon();
            // The price after coupon is sprice minus the coupon, computed by
            // PriceFormatter.subtract.
            float couponPrice = PriceFormatter.subtract(ware.getSprice(), coupon);
            String titleStr = "券后价￥";
            SpannableStringBuilder ssb = new SpannableStringBuilder(titleStr);
            String couponPriceStr = PriceFormatter.format(couponPrice);
            ssb.append(couponPriceStr);
            // Bold starts one character back, at the currency sign, and runs to the end.
            ssb.setSpan(new StyleSpan(Typeface.BOLD), titleStr.length() - 1, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(25, true);
            // Only the integer part is enlarged to 25 dp: for "12.50" the dot is at index 2, so
            // the size span covers "12". Without a dot the whole number is enlarged.
            int pricePointIndex = couponPriceStr.indexOf(".");
            ssb.setSpan(sizeSpan, titleStr.length(), pricePointIndex < 0 ? ssb.length() : titleStr.length() + pricePointIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceText.setText(ssb);
            //原价
            sPriceText.setText((shopType == 0 ? "淘宝" : shopType == 1 ? "天猫" : "拼多多") + "价:" + PriceFormatter.format((coupon > 0 ? ware.getSprice() : ware.getSyprice())));
            sPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            //销量
            String salesStr = (shopType == 0 || shopType == 1 ? String.valueOf(ware.getSales()) : ware.getSsales());
            salesText.setText(salesStr + "已购买");
            //返利
            if (AppUtils.isRebateEnabled()) {
                if (fanliRate > 0) {
                    // fanliRate is in hundredths, e.g. 250 becomes 2.5 before being formatted into
                    // the fanli_hint string.
                    String fanliMoney = PriceFormatter.format(fanliRate / 100f);
                    String fanliStr = getResources().getString(R.string.fanli_hint, "￥" + fanliMoney);
                    fanliText.setText(fanliStr);
                    GradientDrawable fanliBg = new GradientDrawable();
                    fanliBg.setCornerRadius(8f);
                    fanliBg.setColor(getResources().getColor(R.color.pink));
                    // Alpha 30 out of 255 keeps the pink background faint.
                    fanliBg.setAlpha(30);
                    fanliText.setBackground(fanliBg);
                } else {
                    fanliText.setText("");
                }
            } else {
                fanliText.setVisibility(View.GONE);
            }

            String couponQuan = PriceFormatter.format(ware.getCoupon());
            if (coupon > 0) {
                String cprefix = "￥";
                String csuffix = "元优惠券";
                String couponStr = cprefix + couponQuan + csuffix;
                ssb = new SpannableStringBuilder(couponStr);
                sizeSpan = new AbsoluteSizeSpan(30, true);
                // The span from index 1 covers only the amount after the currency sign; e.g. "5"
                // occupies [1, 2) and is set at 30 dp.
                ssb.setSpan(sizeSpan, 1, couponQuan.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                couponText.setText(ssb);
            } else {
                couponText.setVisibility(View.GONE);
            }
            // Reports with code 0 each time a bean is bound, using the field sid.
            UserApi.reportConvert(0, sid);
        }
    }

    /**
     * Opens the share dialog. Tags 0, 1 and 2 each start ShareBaobeiActivity with the matching
     * channel and the bean as JSON, then dismiss the dialog; any other tag, confirm and close do
     * nothing.
     */
    private void showShareDialog(final WareBean bean) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                if (tag == 0) {
                    Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                    intent.putExtra("channel", 0);
                    intent.putExtra("bean", JSON.toJSONString(bean));
                    startActivity(intent);
                    dialog.dismiss();
                } else if (tag == 1) {
                    Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                    intent.putExtra("channel", 1);
                    intent.putExtra("bean", JSON.toJSONString(bean));
                    startActivity(intent);
                    dialog.dismiss();
                } else if (tag == 2) {
                    Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                    intent.putExtra("channel", 2);
                    intent.putExtra("bean", JSON.toJSONString(bean));
                    startActivity(intent);
                    dialog.dismiss();
                }
            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    /**
     * Runs AppUtils.countdown for the given count. Its onStart dismisses the loading dialog and,
     * in mode 0, also opens the coupon link. The subscription is bound until the activity's STOP
     * event, so leaving the page ends it.
     */
    private void startCountdown(int countdown, final int mode) {
        AppUtils.countdown(countdown, new ItemListener<Long>() {
            @Override
            public void onStart() {
                dismissLoading();
                if (mode == 0) {
                    openCouponLink();
                }
            }

            @Override
            public void onSuccess(Long result) {

            }

            @Override
            public void onError() {

            }
        }).compose(bindUntilEvent(ActivityEvent.STOP)).subscribe();
    }

    /**
     * Same dialog and tag handling as showShareDialog, used by the Pdd share path.
     */
    private void showShareMenu(final WareBean bean) {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                if (tag == 0) {
                    Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                    intent.putExtra("channel", 0);
                    intent.putExtra("bean", JSON.toJSONString(bean));
                    startActivity(intent);
                    dialog.dismiss();
                } else if (tag == 1) {
                    Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                    intent.putExtra("channel", 1);
                    intent.putExtra("bean", JSON.toJSONString(bean));
                    startActivity(intent);
                    dialog.dismiss();
                } else if (tag == 2) {
                    Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                    intent.putExtra("channel", 2);
                    intent.putExtra("bean", JSON.toJSONString(bean));
                    startActivity(intent);
                    dialog.dismiss();
                }
            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    /**
     * Dismisses any loading dialog when the page stops, e.g. after a purchase link opens another
     * app.
     */
    @Override
    protected void onStop() {
        super.onStop();
        dismissLoading();
    }
}
