/*
 * Builds the account page: a header view is inflated from its own layout, bound with ButterKnife
 * and handed as the only header row to a ParentRecyclerView, with every size worked out at runtime
 * from the display and app dimensions. Login state is kept in user and loggedIn. loadUser reads
 * the cached user from Presenter and, if it is complete, fetches the client channel and then the
 * server profile, and each step redraws the header through refreshHeader. Taps on the header, the
 * banner and the service grid open other screens, and their results come back through
 * onActivityResult to replace or reload the user. onCreateView must run initSizes before
 * initViews, because initViews ends by calling loadMessages and loadUser, which use the
 * presenters.
 */
package com.video.ka.music.player.allformat.player.glory.center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.uis.groupadapter.GroupAdapter;
import com.video.ka.music.player.allformat.player.glory.cmp.CollectActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.ExchangeActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.HistoryActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.HtmlActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.InfoActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.LoginActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.MessageActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.OrderCommitActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.OrderListActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.SchoolActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.SettingActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.ShareActivity;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdListener;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdManager;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseFragment;
import com.video.ka.music.player.allformat.player.glory.core.bean.MessageBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.MessagePresenter;
import com.video.ka.music.player.allformat.player.glory.core.cache.Presenter;
import com.video.ka.music.player.allformat.player.glory.core.callback.DataCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;
import com.video.ka.music.player.allformat.player.glory.core.glide.RoundedBitmapTransformation;
import com.video.ka.music.player.allformat.player.glory.core.track.EventCodes;
import com.video.ka.music.player.allformat.player.glory.core.track.UmengEvents;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.ClientInfoFetcher;
import com.video.ka.music.player.allformat.player.glory.core.util.MarketUtils;
import com.video.ka.music.player.allformat.player.glory.core.view.adsortbent.BaseRecyclerAdapter;
import com.video.ka.music.player.allformat.player.glory.core.view.adsortbent.ParentRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that also serves as the banner click listener and the service grid's item listener, so
 * both kinds of taps are routed to methods of this class.
 */
public class MyFragment extends BaseFragment implements OnBannerListener, OnItemClickListener {

    /**
     * Outer scrolling list from the fg_my layout; the bound header view is shown inside it as a
     * row, not as a direct child.
     */
    private ParentRecyclerView parentRecycler;

    @BindView(R.id.my_adv_content)
    RelativeLayout mAdvContent;
    @BindView(R.id.my_icon)
    ImageView mIcon;
    @BindView(R.id.my_phone)
    TextView mPhone;
    @BindView(R.id.my_money)
    TextView mMoney;
    @BindView(R.id.my_tixian_btn)
    TextView mTixian;
    @BindView(R.id.my_order_add)
    TextView mOrderAdd;
    @BindView(R.id.my_order_coming)
    TextView mOrderComing;
    @BindView(R.id.my_order_in)
    TextView mOrderIn;
    @BindView(R.id.my_order_fail)
    TextView mOrderFail;
    @BindView(R.id.my_banner)
    Banner mBanner;
    @BindView(R.id.my_serv_recycler)
    RecyclerView mServRecycler;
    @BindView(R.id.my_serv_layout)
    LinearLayout mServiceLayout;

    /**
     * Its height is forced to zero in initViews, so it takes no space whatever the XML says.
     */
    @BindView(R.id.my_holder_linear)
    View mHolder;

    @BindView(R.id.my_center_layout)
    LinearLayout myCenterLayout;

    @BindView(R.id.bg_relative)
    RelativeLayout myRelativeOut;

    @BindView(R.id.my_right_bg)
    LinearLayout myBgInner;

    @BindView(R.id.my_account_layout)
    RelativeLayout mAccountLayout;

    /**
     * Holds exactly one view, the inflated header, which BaseRecyclerAdapter receives as its
     * header list.
     */
    private List<View> headerViews;
    private MyServAdapter servAdapter;
    private MessagePresenter messagePresenter;
    /**
     * Null means logged out. It is replaced by loadUser, by a parsed login result in
     * onActivityResult, and by fresh server data in fetchUserInfo.
     */
    private UserBean user;
    private Presenter presenter;

    /**
     * Drawable resource ids, not URLs: bannerLoader casts each entry to Integer before loading it.
     */
    private List<Integer> bannerImages = new ArrayList<>();
    /**
     * The order of this list must match the cases in onItemClick, and refreshMessageBadge flags
     * index 2, so reordering the items breaks both.
     */
    private List<ServItem> servItems = ServItem.getItems();

    private int messageCount = 0;
    /**
     * Checked by onClick before any header action, and used by refreshHeader to pick the icon and
     * to zero the points.
     */
    private boolean loggedIn = false;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The header is inflated with a null parent so it can later be attached as a recycler row.
        // ButterKnife binds against that header, so every @BindView id must exist in the layout
        // returned by getLayoutId, not in fg_my.
        View root = inflater.inflate(R.layout.fg_my, container, false);
        parentRecycler = findView(root, R.id.my_parent_recycler);
        View view = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        headerViews = new ArrayList<>();
        headerViews.add(view);
        // Order matters: initSizes creates the presenters, initViews then uses them through
        // loadMessages and loadUser, and initData builds the service adapter last.
        initSizes();
        initViews();
        initData();
        return root;
    }

    @Override
    protected void initData() {
        super.initData();
        // The grid shows the shared servItems list four per row. Nested scrolling is off so that
        // scroll gestures go to the parent recycler rather than this inner grid.
        servAdapter = new MyServAdapter(R.layout.my_serv_item, servItems);
        servAdapter.setAnimationFirstOnly(true);
        servAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        servAdapter.setHeaderWithEmptyEnable(false);
        servAdapter.setOnItemClickListener(this);
        mServRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mServRecycler.setHasFixedSize(true);
        mServRecycler.setNestedScrollingEnabled(false);
        mServRecycler.setAdapter(servAdapter);

        // The ad is requested only after the views are bound, since the ad callbacks write into
        // mAdvContent and parentRecycler.
        initAd();
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        // Created here, before initViews, because initViews calls loadMessages and loadUser, which
        // dereference both presenters without a null check.
        messagePresenter = new MessagePresenter();
        presenter = new Presenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHolder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        LinearLayout.LayoutParams params;
        // All header geometry scales from displayWidth. With displayWidth 60, margin is 20.
        int space = displayWidth;
        int margin = space / 3;
        RelativeLayout.LayoutParams relativeParams;

        // The icon box is 1.5 * displayWidth square, and the corner radius below is half of that,
        // so the background is a circle. With displayWidth 60 the box is 90x90 with radius 45, and
        // margin is 20 above and below.
        relativeParams = new RelativeLayout.LayoutParams((int) (space * 1.5), (int) (space * 1.5));
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        relativeParams.setMargins(0, margin, 0, margin);

        mIcon.setLayoutParams(relativeParams);
        final GradientDrawable iconBg = new GradientDrawable();
        iconBg.setCornerRadius((int) (space * 0.75));
        // A 3-pixel white ring is drawn around the circular icon background.
        iconBg.setStroke(3, Color.WHITE);
        iconBg.setColor(getResources().getColor(R.color.bgcolor));
        mIcon.setBackground(iconBg);
        // Starts with the logged-out icon and prompt text; refreshHeader swaps both once the login
        // state is known.
        ImageLoader2.loadResourceWithCorners(getContext(), R.mipmap.ic_logout_icon, displayWidth, true, true,
                true, true, mIcon);
        mPhone.setText("立即登录/注册");

        // The account card is 90% of the app width and 22% of its height, pinned to the bottom and
        // centred, with a top margin of displayHeight + displayWidth that centerTop below depends
        // on.
        relativeParams = new RelativeLayout.LayoutParams((int) (appWidth * 0.9), (int) (appHeight * 0.22));
        relativeParams.setMargins(0,
                displayHeight + displayWidth, 0, 0);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        myRelativeOut.setLayoutParams(relativeParams);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The phone/login pill gets vertical margins of a third and a quarter of displayWidth.
        // With 60 that is 20 above and 15 below, and the corner radius is 20.
        params.setMargins(0, displayWidth / 3, 0, displayWidth / 4);
        GradientDrawable phoneBg = new GradientDrawable();
        phoneBg.setColor(Color.parseColor("#E5BA53"));
        phoneBg.setCornerRadius(displayWidth / 3);
        mPhone.setLayoutParams(params);
        mPhone.setBackground(phoneBg);
        mPhone.setTextColor(Color.WHITE);

        relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The withdrawal button hangs on the right edge, half a displayWidth down. With 60 its
        // padding is 24 left and right and 7 top and bottom, since 60 / 8 truncates to 7.
        relativeParams.setMargins(0, (int) (displayWidth * 0.5), 0, 0);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mTixian.setLayoutParams(relativeParams);
        mTixian.setGravity(Gravity.CENTER);
        mTixian.setPadding((int) (displayWidth * 0.4), displayWidth / 8, (int) (displayWidth * 0.4), displayWidth / 8);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#5E5E5E"));
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // rounded on the left side only
        gradientDrawable.setCornerRadii(new float[]{displayWidth / 2, displayWidth / 2, 0, 0, 0, 0, displayWidth / 2, displayWidth / 2});
        mTixian.setBackground(gradientDrawable);

        relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The inner background is inset by a fifth of displayWidth on the left, top and right (12
        // for 60) and not at the bottom.
        relativeParams.setMargins(displayWidth / 5, displayWidth / 5, displayWidth / 5, 0);
        myBgInner.setLayoutParams(relativeParams);

        // The sum matches the account card's top margin (displayHeight + displayWidth), plus the
        // icon's top margin, height and bottom margin (margin + 1.5 * displayWidth + margin), plus a
        // gap of margin / 3. With displayWidth 60 and displayHeight 100 this gives 100 + 60 + 40 +
        // 90 + 6 = 296. Any change to those margins or to the icon size must also be made here.
        int centerTop = displayHeight + displayWidth + margin * 2 + (int) (displayWidth * 1.5) + margin / 3;
        // The order card is 80% of the app width and 12% of its height, placed at centerTop so it
        // sits just below the icon block.
        relativeParams = new RelativeLayout.LayoutParams((int) (appWidth * 0.8), (int) (appHeight * 0.12));
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeParams.setMargins(0, centerTop, 0, 0);
        myCenterLayout.setLayoutParams(relativeParams);
        myCenterLayout.setGravity(Gravity.CENTER);
        GradientDrawable centerBg = new GradientDrawable();
        centerBg.setColor(getResources().getColor(R.color.white));
        // The radius is a fixed 20 pixels and does not scale with the display, unlike the other
        // shapes here.
        centerBg.setCornerRadius(20);
        myCenterLayout.setBackground(centerBg);

        // iconSize is reused as the service layout's top margin below. With displayWidth 60 the
        // order icons are 48 pixels square and that margin is 24.
        int iconSize = (int) (displayWidth * 0.8);
        setCompoundIcon(mOrderAdd, R.mipmap.ic_ord_a, iconSize);
        setCompoundIcon(mOrderComing, R.mipmap.ic_ord_b, iconSize);
        setCompoundIcon(mOrderIn, R.mipmap.ic_ord_c, iconSize);
        setCompoundIcon(mOrderFail, R.mipmap.ic_ord_d, iconSize);

        // The banner height is 2.3 times displayWidth, so 138 for 60, at 90% of the app width.
        params = new LinearLayout.LayoutParams((int) (appWidth * 0.9), (int) (displayWidth * 2.3));
        params.setMargins(0, margin, 0, margin / 2);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mBanner.setLayoutParams(params);

        mBanner.setBannerStyle(0);
        mBanner.setBannerAnimation(Transformer.DepthPage);

        mBanner.setImageLoader(bannerLoader);
        mBanner.setOnBannerListener(this);
        // Index 0 and index 1 here must match cases 0 and 1 in OnBannerClick, which decide what a
        // tap on each slide does.
        bannerImages.add(0, R.mipmap.ic_freechou_banner);
        bannerImages.add(1, R.mipmap.ic_ninefun_banner);
        mBanner.setImages(bannerImages);

        // Started only after the loader, listener and images are set, since the banner reads them
        // when it starts.
        mBanner.start();

        params = new LinearLayout.LayoutParams((int) (appWidth * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, iconSize / 2, 0, margin / 2);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mServiceLayout.setLayoutParams(params);

        // The single header view becomes content of the outer recycler through this adapter, which
        // is why the layout manager and adapter are set on parentRecycler rather than on the
        // header.
        GroupAdapter adapter = new BaseRecyclerAdapter(headerViews);
        adapter.initGroup(10);
        parentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        parentRecycler.setAdapter(adapter);
        parentRecycler.setEnableConflict(true);
        parentRecycler.setEnableParentChain(false);
        parentRecycler.setEnableChildChain(true);

        // Both loaders run at the end of initViews, once every bound view exists, so their
        // callbacks can draw into the header.
        loadMessages();
        loadUser();
    }

    /**
     * setCompoundDrawables draws the drawable with the bounds already set on it, so setBounds
     * sizes the icon to size by size pixels. It is placed above the text with a 15-pixel gap.
     */
    private void setCompoundIcon(TextView view, int icon, int size) {
        Drawable drawable = getResources().getDrawable(icon);
        drawable.setBounds(0, 0, size, size);
        view.setCompoundDrawables(null, drawable, null, null);
        view.setCompoundDrawablePadding(15);
    }

    @Override
    protected int getLayoutId() {
    	return R.layout.my_header;
    }
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 456 ends handling here and changes no fields of this fragment.
		if (resultCode == 456) {
			data.getBooleanExtra("checked", false);
			return;
		}
		// Codes 789 and 890 carry a login result. The user is replaced and the header redrawn only
		// when "state" is true and "bean" holds JSON that fastjson parses into a non-null
		// UserBean.
		if (resultCode == 789 || resultCode == 890) {
			if(data == null) {
				return;
			}
			loggedIn = data.getBooleanExtra("state", false);
			if (!loggedIn) {
				return;
			}
			String json = data.getStringExtra("bean");
			if (TextUtils.isEmpty(json)) {
				return;
			}
			UserBean user = JSON.parseObject(json, UserBean.class);
			if (user == null) {
				return;
			}
			this.user = user;
			refreshHeader();
			return;
		}
		// Codes 900 and 999 reload the cached user when "state" or "logout" is true. Only when
		// both are false does a true "login" reopen the login screen.
		if (resultCode == 900 || resultCode == 999) {
            if (data == null) {
                return;
            }
			final boolean state = data.getBooleanExtra("state", false);
			final boolean logout = data.getBooleanExtra("logout", false);
			final boolean login = data.getBooleanExtra("login", false);
			if (state || logout) {
				loadUser();
				return;
			}
			if (login) {
				openLogin();
			}
			return;
		}
	}

    /**
     * While logged out, any tap routed here opens the login screen instead of the tapped action.
     * The three order-status views open the order list with types 1, 2 and 3.
     */
    public void onClick(View v) {
        if (!loggedIn) {
            openLogin();
            return;
        }
        final int id = v.getId();
        if (id == R.id.my_icon || id == R.id.my_phone) {
            EventCodes.reportPage40(0);
        } else if (id == R.id.my_tixian_btn) {
            startActivity(new Intent(getActivity(), ExchangeActivity.class));
        } else if (id == R.id.my_order_add) {
            startActivity(new Intent(getActivity(), OrderCommitActivity.class));
        } else if (id == R.id.my_order_coming) {
            openOrderList(1);
        } else if (id == R.id.my_order_in) {
            openOrderList(2);
        } else if (id == R.id.my_order_fail) {
            openOrderList(3);
        }
    }

    /**
     * Slide 0 checks that user is non-null, not loggedIn, before opening its screen; otherwise it
     * shows a prompt to log in first. Slide 1 either launches the named app or opens the market
     * page for it, and records the same tracking event either way. Any exception is caught and
     * printed.
     */
    @Override
    public void OnBannerClick(int pos) {
        try {
            switch (pos) {
                case 0: {
                    if (user == null) {
                        AppUtils.showToast("请先登录");
                        return;
                    }
                    startActivity(new Intent(getContext(), FreeGetActivity.class));
                    break;
                }
                case 1: {
                    if (AppUtils.isAppInstalled(getContext(), "com.ninefun.yhg")) {
                        AppUtils.showToast("正在打开淘淘集");
                        MarketUtils.launchApp(getActivity(), "com.ninefun.yhg", "");
                        UmengEvents.trackNineFun(getActivity(), 2);
                    } else {
                        AppUtils.showToast("正在跳转应用市场");
                        MarketUtils.openMarket(getContext(), "com.ninefun.yhg", "淘淘集");
                        UmengEvents.trackNineFun(getActivity(), 2);
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each grid position sets an event type that is reported after the screen is launched. For
     * example, position 3 opens the bundled privacy page and reports 7. Position 5 (settings)
     * leaves type at -1, so nothing is reported for it.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int pos) {
        Intent intent;
        int type = -1;
        switch (pos) {
            case 0: {
                type = 1;
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            }
            case 1: {
                type = 2;
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            }
            case 2: {
                type = 3;
                // Started for a result with request code 3000; onActivityResult branches on the
                // result code only, never on this request code.
                startActivityForResult(new Intent(getActivity(), MessageActivity.class), 3000);
                break;
            }
            case 3: {
                type = 7;
                intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("link", "file:////android_asset/private.html");
                startActivity(intent);
                break;
            }
            case 4: {
                type = 6;
                startActivity(new Intent(getActivity(), InfoActivity.class));
                break;
            }
            case 5: {
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 3003);
                break;
            }
            case 6: {
                type = 4;
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            }
            case 7: {
                type = 5;
                startActivity(new Intent(getContext(), SchoolActivity.class));
                break;
            }
            default:
                break;
        }
        if (type > 0) {
            EventCodes.reportPage40(type);
        }
    }

    /**
     * Login is started for a result; what comes back is handled by the 789/890 and 900/999
     * branches of onActivityResult.
     */
    private void openLogin() {
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 3001);
    }

    private void openOrderList(int type) {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Both presenters are released here, and their null checks cover a destroy that happens before
     * initSizes ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messagePresenter != null) {
            messagePresenter.release();
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * Each path is cast to Integer, so any non-Integer image would throw. Bitmaps skip the memory
     * cache but use the disk cache, and are centre-cropped with 20-pixel rounded corners.
     */
    private ImageLoader bannerLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(-1, -2)
                    .centerCrop()
                    .transform(new RoundedBitmapTransformation(context, 20.0F));
            Glide.with(context).asBitmap().load((Integer) path).apply(options).into(imageView);
        }
    };

    /**
     * A cached user counts as logged in only when phone, pid and utoken are all non-empty.
     * Otherwise the user is dropped and the header shows the logged-out state. Only a complete
     * user triggers the network refresh.
     */
    private void loadUser() {
        user = presenter.getUser();
        if (user == null) {
            loggedIn = false;
            refreshHeader();
            return;
        }
        if (TextUtils.isEmpty(user.getPhone()) || TextUtils.isEmpty(user.getPid()) || TextUtils.isEmpty(user.getUtoken())) {
            loggedIn = false;
            user = null;
            refreshHeader();
        } else {
            loggedIn = true;
            refreshHeader();
            fetchChannel();
        }
    }

    private void fetchChannel() {
        // pid and utoken are copied before the asynchronous call, so the request uses the values
        // the user held at that moment.
        final String pid = user.getPid(), utoken = user.getUtoken();
        // Every outcome ends in fetchUserInfo. A non-empty result supplies its "cname" field, an
        // empty result gives "", and a failure gives "none".
        ClientInfoFetcher.fetch(new ResultCallback() {
            @Override
            public void onResult(String channel) {
                if (!TextUtils.isEmpty(channel)) {
                    JSONObject json = JSON.parseObject(channel);
                    channel = json.getString("cname");
                } else {
                    channel = "";
                }
                fetchUserInfo(pid, utoken, channel);
            }

            @Override
            public void onFailure(int errno, Exception e) {
                fetchUserInfo(pid, utoken, "none");
            }
        });
    }

    private void fetchUserInfo(final String pid, final String utoken, String channel) {
        UserApi.getUserInfo(pid, utoken, channel, new ResultCallback() {
            @Override
            public void onData(String data) {
                // The lock is on this callback object, and the method returns early on empty or
                // unparsable data without touching the login state.
                synchronized (this) {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject object = JSON.parseObject(data);
                    if (object == null) {
                        return;
                    }
                    // The cached user is rebuilt only from the fields read here, then shown and
                    // saved back through the presenter so the next loadUser finds it.
                    loggedIn = true;
                    user = new UserBean();
                    user.setPid(object.getString("pid"));
                    user.setUtoken(object.getString("utoken"));
                    user.setPhone(object.getString("phone"));
                    user.setWechat(object.getString("wechat"));
                    user.setZwechat(object.getString("zwechat"));
                    user.setPoints(object.getLong("points"));
                    refreshHeader();
                    if (presenter != null) {
                        presenter.save(user, null);
                    }
                }
            }

            @Override
            public void onFailure(int errno, Exception e) {
                // A failed fetch shows the logged-out state and clears the stored user when one is
                // held; any exception while doing so is swallowed.
                try {
                    loggedIn = false;
                    refreshHeader();
                    if (user != null) {
                        presenter.clearUser();
                    }
                } catch (Exception e2) {
                }
            }
        });
    }

    /**
     * Each view is null-checked, so this is harmless when the context or the bound views are gone.
     * The icon stays clickable only while logged out.
     */
    private void refreshHeader() {
        if (getContext() != null) {
            ImageLoader2.loadResourceWithCorners(getContext(), loggedIn ? R.mipmap.ic_login_icon : R.mipmap.ic_logout_icon, displayWidth, true, true, true, true, mIcon);
        }
        if (mIcon != null) {
            mIcon.setEnabled(!loggedIn);
        }
        String phone = user != null ? user.getPhone() : "";
        if (mPhone != null && !TextUtils.isEmpty(phone)) {
            mPhone.setText(phone);
        } else if (mPhone != null) {
            mPhone.setText("立即登录/注册");
        }

        // Points are forced to 0 when logged out, giving "0.0"; any non-zero value is formatted by
        // AppUtils.formatPoints. For example, a logged-out user holding 150 points still shows
        // "0.0".
        long points = user != null ? user.getPoints() : 0;
        if (!loggedIn) {
            points = 0;
        }
        if (mMoney != null && points == 0) {
            mMoney.setText("0.0");
        } else if (mMoney != null) {
            mMoney.setText(AppUtils.formatPoints(user.getPoints()));
        }
    }

    /**
     * The unread count is the size of the returned list, and a null or empty list gives 0. On
     * error the previous count is kept, and the badge is refreshed in both cases.
     */
    private void loadMessages() {
        messagePresenter.getMessages(new DataCallback<MessageBean>() {
            @Override
            public void onListSuccess(List<MessageBean> res) {
                if (res != null && res.size() > 0) {
                    messageCount = res.size();
                } else {
                    messageCount = 0;
                }
                refreshMessageBadge();
            }

            @Override
            public void onError(Throwable err) {
                refreshMessageBadge();
            }
        });
    }

    /**
     * Only stores the count; the badge and the host activity see it at the next
     * refreshMessageBadge.
     */
    public void setMessageCount(int count) {
        messageCount = count;
    }

    /**
     * The grid flag is only ever set here, never cleared, when the count is positive. The count is
     * always pushed to the host activity, and a host that is not a BaseActivity, or no host at
     * all, ends in the caught exception.
     */
    private void refreshMessageBadge() {
        if (messageCount > 0) {
            // item 2 is the message entry
            servItems.get(2).setHasNew(true);
            servAdapter.notifyDataSetChanged();
        }
        try {
            ((BaseActivity) getActivity()).setUnreadCount(messageCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Ads load only when the ad switch is exactly 1.
     */
    private void initAd() {
    	if(AppUtils.getAdSwitch(getContext()) != 1) {
    		return;
    	}
    	AdManager.getInstance(getActivity()).loadAd(0, 1, appWidth, new AdListener() {

			@Override
			public void onAdRenderSuccess(View view) {
				// Existing children are removed first so that only the newest ad view is shown.
				if(mAdvContent != null) {
					mAdvContent.removeAllViews();
					mAdvContent.addView(view);
				}
				if(parentRecycler != null) {
					parentRecycler.smoothScrollToPosition(appHeight);
				}
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Closing the ad empties the container; the header's other views are left as they
				// are.
				if(mAdvContent != null) {
					mAdvContent.removeAllViews();
				}
			}
    		
    	});
    }

}
