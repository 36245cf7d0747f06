/*
 * MainActivity is the home screen: a five-tab bottom bar whose selection swaps one fragment at a
 * time into a container. The third tab's title, icon and fragment depend on a BottomButtonBean
 * passed in the launching intent. On first load it may show the agreement dialog, loads unread
 * messages from Realm for the badge on the last tab, and fetches a remote setting that writes the
 * config state; state 1 allows the exit ad and the home popup. Agreeing leads to permission
 * requests and then a session check that may call activation. On each resume it may read the
 * clipboard and offer a product or keyword search. Back either goes to the third tab's fragment or
 * starts the exit flow.
 */
package com.video.ka.music.player.allformat.player.glory;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.video.ka.music.player.allformat.player.glory.center.MyFragment;
import com.video.ka.music.player.allformat.player.glory.cmp.DetailActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.H5Activity;
import com.video.ka.music.player.allformat.player.glory.cmp.H5Fragment;
import com.video.ka.music.player.allformat.player.glory.cmp.SearchActivity;
import com.video.ka.music.player.allformat.player.glory.core.GuideActivity;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdCallback;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdHelper;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdLoadListener;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.BottomButtonBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.MessageBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.SearchBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.SmartSearchBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.SmartSearchCallback;
import com.video.ka.music.player.allformat.player.glory.core.cache.MessagePresenter;
import com.video.ka.music.player.allformat.player.glory.core.cache.SessionManager;
import com.video.ka.music.player.allformat.player.glory.core.clipboard.ClipboardUtil;
import com.video.ka.music.player.allformat.player.glory.core.dialog.AgreementDialog;
import com.video.ka.music.player.allformat.player.glory.core.dialog.ConfirmDialog;
import com.video.ka.music.player.allformat.player.glory.core.dialog.ExitAdDialog;
import com.video.ka.music.player.allformat.player.glory.core.dialog.NineFunDialog;
import com.video.ka.music.player.allformat.player.glory.core.dialog.SmartDialog;
import com.video.ka.music.player.allformat.player.glory.core.dialog.VagueSearchDialog;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.net.api.SearchApi;
import com.video.ka.music.player.allformat.player.glory.core.track.EventCodes;
import com.video.ka.music.player.allformat.player.glory.core.track.UmengEvents;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.ClientInfoFetcher;
import com.video.ka.music.player.allformat.player.glory.core.util.PrefUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.UrlConfig;
import com.video.ka.music.player.allformat.player.glory.core.view.BadgeButton;
import com.video.ka.music.player.allformat.player.glory.core.view.dialog.ConfirmDialogListener;
import com.video.ka.music.player.allformat.player.glory.main.MainFragment;
import com.video.ka.music.player.allformat.player.glory.other.CategoryFragment;
import com.video.ka.music.player.allformat.player.glory.other.FreeChouFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmQuery;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Requested together by requestPermissions, but only the result for READ_PHONE_STATE decides
     * whether checkNetworkAndLoad runs.
     */
    private String[] permissionNames = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Index order must match the tab buttons set up in initViews: rbSY, rbFL, rbHQ, rbBY, rbWD.
     * Index 2 is unused when a bottom button config supplies its own icon.
     */
    private static int[] tabIconIds = new int[]{
            R.mipmap.ic_tab_sy,
            R.mipmap.ic_tab_fl,
            R.mipmap.ic_tab_bj,
            R.mipmap.ic_tab_szc,
            R.mipmap.ic_tab_my
    };

    /**
     * Same order as tabIconIds; index 2 is replaced by the bottom button's name when one was
     * passed in.
     */
    private static int[] tabTitleIds = new int[]{
            R.string.app_tab_sy,
            R.string.app_tab_fl,
            R.string.app_tab_hq,
            R.string.app_tab_bj,
            R.string.app_tab_wd
    };

    /**
     * Created in initData; requestPermissions does nothing while it is still null.
     */
    private RxPermissions permissionHelper;

    /**
     * Keyed by radio button id, so onCheckedChanged can look up the fragment straight from
     * checkedId; filled in initViews.
     */
    private SparseArray<RxFragment> fragments;
    private MessagePresenter messagePresenter;
    /**
     * Starts as an empty list and is replaced only by a non-empty Realm result of unread messages.
     */
    private List<MessageBean> messages;

    private MyFragment mineFragment;
    /**
     * A FreeChouFragment when pageType is 0, otherwise an H5Fragment; onBackPressed casts by the
     * same rule.
     */
    private RxFragment hqFragment;


    /**
     * Package-private so MainActivity_ViewBinding can assign these views.
     */
    RadioGroup group;
    RadioButton rbSY;
    RadioButton rbFL;
    RadioButton rbHQ;
    RadioButton rbBY;
    BadgeButton rbWD;

    /**
     * Shown on the rbWD badge; written by loadMessages and setUnreadCount.
     */
    private int unreadCount;

    /**
     * Read from the intent extra "main_btm"; null selects the default third tab.
     */
    private BottomButtonBean bottomButton;

    /**
     * First ad of the last successful load; while it is non-null, back shows ExitAdDialog instead
     * of the plain exit dialog.
     */
    private TTNativeExpressAd exitAd;
    /**
     * Mirrors the "user_argument" preference; gates the agreement dialog and every clipboard read.
     */
    boolean userAgreed;

    /**
     * Tracks the show as 0 and the click as 1; a click opens GuideActivity and closes the dialog.
     */
    private void showGuideDialog() {
        final NineFunDialog dialog = new NineFunDialog(this);
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onShow() {
                UmengEvents.trackNineFun(getApplicationContext(), 0);
            }

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), GuideActivity.class));
                UmengEvents.trackNineFun(getApplicationContext(), 1);
                dialog.dismiss();
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    private void showHomePopup() {
        UserApi.getHomePopup(new ResultCallback() {
            @Override
            public void onFailure(int code, Exception e) {
            }

            @Override
            public void onData(String data) {
                super.onData(data);
                // The guide dialog appears only when the server answers exactly "1"; empty data
                // goes to onFailure, which does nothing.
                if (!TextUtils.isEmpty(data)) {
                    if (data.equals("1")) {
                        showGuideDialog();
                    }
                } else {
                    onFailure(-1, null);
                }
            }
        });
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        showAgreementDialog();
        loadMessages();
        fetchSettings();
        UmengEvents.trackAppStart(MainActivity.this, 0);
        UmengEvents.trackRetention(MainActivity.this);
        // The popup is skipped on the first launch. With config state 1 and no stored value,
        // "startup_time" becomes 1 and nothing shows; on a later launch the count is 1, so the
        // popup request is sent. The value is never raised above 1.
        if (AppUtils.getConfigState(MainActivity.this) == 1) {
            int startupCount = PrefUtils.getInt(MainActivity.this, "startup_time");
            if (startupCount <= 0) {
                PrefUtils.put(MainActivity.this, "startup_time", 1);
            } else {
                showHomePopup();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        messagePresenter = new MessagePresenter();
        messages = new ArrayList<>();

        permissionHelper = new RxPermissions(this);

        // initViews reads bottomButton to build the third tab, so it depends on this having run
        // first.
        if (getIntent() != null) {
            bottomButton = (BottomButtonBean) getIntent().getSerializableExtra("main_btm");
        }

        loadAd();
    }

    @Override
    protected void initViews() {
        super.initViews();

        userAgreed = PrefUtils.getBoolean(this, "user_argument");

        // The tab bar is one unitSize tall and centred in its parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, unitSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        group.setLayoutParams(params);
        group.setOnCheckedChangeListener(this);

        // Icons are half the bar height, e.g. unitSize 120 gives 60 px square icons.
        int iconSize = (int) (unitSize * 0.5);

        rbSY.setText(getString(tabTitleIds[0]));
        setTabIcon(rbSY, tabIconIds[0], iconSize);
        rbFL.setText(getString(tabTitleIds[1]));
        setTabIcon(rbFL, tabIconIds[1], iconSize);
        // A configured button replaces both title and icon; its icon is fetched from the network,
        // so that tab has no icon until the download finishes.
        if (bottomButton != null) {
            rbHQ.setText(bottomButton.getName());
            setTabIconFromUrl(rbHQ, bottomButton.getIconUrl(), iconSize);
        } else {
            rbHQ.setText(getString(tabTitleIds[2]));
            setTabIcon(rbHQ, tabIconIds[2], iconSize);
        }
        rbBY.setText(getString(tabTitleIds[3]));
        setTabIcon(rbBY, tabIconIds[3], iconSize);
        rbWD.setText(getString(tabTitleIds[4]));
        setTabIcon(rbWD, tabIconIds[4], iconSize);

        fragments = new SparseArray<>();

        fragments.append(R.id.radio_homepage, new MainFragment());
        fragments.append(R.id.radio_class, new CategoryFragment());


        // pageType 1 builds the page from the bean, 0 uses FreeChouFragment, and any other value
        // (or no bean) shows the mall URL titled with the bean's name or a fixed default.
        if (bottomButton != null && bottomButton.getPageType() == 1) {
            hqFragment = new H5Fragment(bottomButton);
            fragments.append(R.id.radio_hq, hqFragment);
        } else if (bottomButton != null && bottomButton.getPageType() == 0) {
            hqFragment = new FreeChouFragment();
            fragments.append(R.id.radio_hq, hqFragment);
        } else {
            hqFragment = new H5Fragment(
                    UrlConfig.getMallUrl(),
                    bottomButton == null ? "拼多多" : bottomButton.getName());
            fragments.append(R.id.radio_hq, hqFragment);
        }


        // The fourth tab always shows the mall URL, whatever the bottom button says.
        fragments.append(R.id.radio_shop, new H5Fragment(
                UrlConfig.getMallUrl(),
                "拼多多商城"));
        mineFragment = new MyFragment();
        fragments.append(R.id.radio_my, mineFragment);

        // The listener is already set, so this check fires onCheckedChanged and puts the first
        // fragment on screen.
        group.check(R.id.radio_homepage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Time in ms of the last clipboard read; starting at 0 lets the first check pass.
     */
    private long lastClipboardCheck = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3002
                && data != null) {
            data.hasExtra("state");
        }
    }

    @Override
    public void onBackPressed() {
        try {
            int id = group.getCheckedRadioButtonId();
            // On the third tab, back goes to its fragment, and the cast follows the pageType rule
            // used in initViews. Any exception, including a failed cast, finishes the activity
            // instead.
            if (id == R.id.radio_hq) {
                if (bottomButton != null && bottomButton.getPageType() == 0) {
                    ((FreeChouFragment) hqFragment).handleBack();
                } else {
                    ((H5Fragment) hqFragment).goBack();
                }
            } else {
                // Every tab except the third starts the exit flow.
                showExitOrAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // replace keeps only one tab fragment attached; the same instances from the array are
        // reused on every switch.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.native_container, fragments.get(checkedId))
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against destruction before initData created the presenter.
        if (messagePresenter != null) {
            messagePresenter.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge and the clipboard are re-checked every time the activity comes back to the
        // foreground.
        updateUnreadBadge();
        checkClipboardOnResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void loadMessages() {
        messagePresenter.queryMessages(result -> {
            if (result != null && result.size() > 0) {
                RealmQuery<MessageBean> query = result.where();
                // State 0 marks a message as unread. With 5 stored messages of which 2 have state
                // 0, the badge shows 2. If none match, the previous list is kept, so the count
                // stays at its old size (0 at first).
                query.equalTo("state", 0);
                List<MessageBean> messageBeans = query.findAll();
                if (messageBeans != null && messageBeans.size() > 0) {
                    messages = messageBeans;
                }
                unreadCount = messages.size();
                updateUnreadBadge();
                // Requires mineFragment to exist already; it is created in initViews.
                mineFragment.setMessageCount(unreadCount);
            }
        });
    }

    private void updateUnreadBadge() {
        // rbWD is null before the views are bound and after unbind.
        if (rbWD != null) {
            rbWD.setUnreadMessage(unreadCount);
        }
    }

    private void checkClipboardOnResume() {
        // Falls back to the homepage id when the group is not bound yet, so the check still runs.
        int id = R.id.radio_homepage;
        if (group != null) {
            id = group.getCheckedRadioButtonId();
        }
        // Only the homepage, third and fourth tabs react to the clipboard.
        if (id == R.id.radio_homepage || id == R.id.radio_hq || id == R.id.radio_shop) {
            // Throttles reads to one per 2 s: after a read at 9000 ms, a resume at 10000 ms gives
            // 1000 < 2000 and returns.
            if (System.currentTimeMillis() - lastClipboardCheck < 2000) {
                return;
            }
            lastClipboardCheck = System.currentTimeMillis();
            readClipboard();
        }
    }

    private void readClipboard() {
        // The clipboard is never read before the user has agreed.
        if (!userAgreed) {
            return;
        }
        // Emits the clipboard text when it is non-empty, otherwise just completes, so empty text
        // triggers no routing.
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<String> e) throws Exception {
                String textFromClipboard = ClipboardUtil.getClipboardText(MainActivity.this);
                if (!TextUtils.isEmpty(textFromClipboard)) {
                    e.onNext(textFromClipboard);
                } else {
                    e.onComplete();
                }
            }
        }, BackpressureStrategy.LATEST).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                try {
                    // A recognised product link, or a link with the given short-link prefix, goes
                    // straight to a product search.
                    if (AppUtils.isProductLink(s) || s.startsWith("https://s.click.taobao.com")) {
                        querySearch(s, false);
                        return;
                    }
                    String link = ClipboardUtil.extractCode(s);
                    // Text wrapped in the marker on both ends has every marker removed and is
                    // offered as a keyword, e.g. "$#$#$abc$#$#$" becomes "abc".
                    if (link.startsWith("$#$#$") && link.endsWith("$#$#$")) {
                        String finalKey = link.replaceAll("\\$#\\$#\\$", "");
                        handleLink(finalKey);
                    } else if (AppUtils.isProductLink(link)) {
                        querySearch(link, false);
                    } else {
                        handleLink(link);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {

            }
        }).observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(MainActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();
    }

    private void handleLink(final String link) {
        // Empty text and text made only of spaces are ignored, e.g. "  " becomes "" and returns.
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(link.replace(" ", ""))) {
            return;
        }
        final VagueSearchDialog dialog = new VagueSearchDialog(MainActivity.this, link);
        dialog.setListener(new ConfirmDialogListener() {
            // Tracking codes: show is 1 and page event 2, click is 3 and 3, close is 5 and 4; a
            // click searches the raw text in SearchActivity.
            @Override
            public void onShow() {
                UmengEvents.trackSmartSearch(getApplicationContext(), 1);
                EventCodes.reportPage14(2, link);
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UmengEvents.trackSmartSearch(getApplicationContext(), 3);
                EventCodes.reportPage14(3, link);

                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), SearchActivity.class);
                intent.putExtra("keyword", link);
                startActivity(intent);
            }

            @Override
            public void onClose() {
                UmengEvents.trackSmartSearch(getApplicationContext(), 5);
                EventCodes.reportPage14(4, link);
            }
        });
        dialog.show();
    }

    /**
     * setCompoundDrawables draws with the bounds as given, so bounds are set first; the icon goes
     * in the top slot above the text.
     */
    private void setTabIcon(RadioButton textView, int resId, int iconSize) {
        Drawable icon = getResources().getDrawable(resId);
        icon.setBounds(0, 0, iconSize, iconSize);
        textView.setCompoundDrawables(null, icon, null, null);
        textView.setCompoundDrawablePadding(5);
    }

    /**
     * The download runs on a new thread, and the view is updated through post on the UI thread.
     * Any exception, including one from a missing drawable, is printed and the tab stays without
     * an icon.
     */
    private void setTabIconFromUrl(final RadioButton textView, final String url, final int iconSize) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Drawable icon = loadDrawable(url);
                    icon.setBounds(0, 0, iconSize, iconSize);
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            textView.setCompoundDrawables(null, icon, null, null);
                            textView.setCompoundDrawablePadding(5);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns null when the stream cannot be opened or read; try-with-resources closes the stream
     * in every case.
     */
    private Drawable loadDrawable(String url) {
        Drawable drawable = null;
        try (InputStream in = new URL(url).openStream()) {
            drawable = Drawable.createFromStream(in, "ic_tab_mf.png");
        } catch (IOException e) {
            e.getMessage();
        }
        return drawable;
    }

    private void retryPermissions() {
        requestPermissions();
    }

    /**
     * When every permission is already granted, it goes straight on to checkNetworkAndLoad.
     * Otherwise ensureEach emits one result per permission after a 10 ms timer, and only a granted
     * READ_PHONE_STATE continues; denying it stops the flow.
     */
    private void requestPermissions() {
        if (permissionHelper != null) {
            boolean allGranted = true;
            for (String name : permissionNames) {
                if (!permissionHelper.isGranted(name)) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                Observable.timer(10, TimeUnit.MILLISECONDS)
                        .compose(permissionHelper.ensureEach(permissionNames))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(permission -> {
                            if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                                if (permission.granted) {
                                    checkNetworkAndLoad();
                                }
                            }
                        });
            } else {
                checkNetworkAndLoad();
            }
        }
    }

    private void checkNetworkAndLoad() {
        try {
            // Having no network only shows a toast; the session check still runs.
            if (!ClientInfoFetcher.isNetworkAvailable(this)) {
                AppUtils.showToast("网络不可用");
            }
            final SessionManager sessionManager = new SessionManager();
            // The source completes only when no session exists; with a session it neither emits
            // nor completes, so activation is skipped.
            Flowable.create(new FlowableOnSubscribe<Object>() {
                @Override
                public void subscribe(@NonNull FlowableEmitter<Object> e) throws Exception {
                    if (sessionManager.getSession() == null) {
                        e.onComplete();
                    }
                }
            }, BackpressureStrategy.LATEST)
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            UserApi.activate(new ActiveCallback(MainActivity.this, sessionManager));
                            UmengEvents.trackAppStart(getApplicationContext(), 2);
                        }
                    }).subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAd() {
        // Ads load only in config state 1.
        if (AppUtils.getConfigState(this) != 1) {
            return;
        }
        // The ad is 80% of the screen width, e.g. 1080 px gives 864 px. A failed load leaves
        // exitAd as it was.
        ExpressAdHelper.getInstance(this).loadExpressAd(0, 1, (int) (screenWidth * 0.8), new ExpressAdLoadListener() {
            @Override
            protected void onAdLoaded(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    exitAd = ads.get(0);
                }
            }

            @Override
            protected void onAdFailed() {

            }
        });
    }

    /**
     * Confirming finishes the activity; closing keeps the user in the app.
     */
    private void showExitDialog() {
        EventCodes.reportPage10(0, "");
        final ConfirmDialog dialog = new ConfirmDialog(this, "确定不再逛一会了吗？");
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    private void showExitOrAd() {
        if (exitAd == null) {
            showExitDialog();
        } else {
            final ExitAdDialog dialog = new ExitAdDialog(this);
            dialog.setListener(new ConfirmDialogListener() {
                @Override
                public void onShow() {

                }

                // The view tag selects the action: 0 dismisses the dialog and loads a fresh ad,
                // and any other value finishes the activity.
                @Override
                public void onClick(View v) {
                    int type = (Integer) v.getTag();
                    if (type == 0) {
                        loadAd();
                        dialog.dismiss();
                    } else {
                        finish();
                    }
                }

                @Override
                public void onClose() {

                }
            });
            // A rendered ad view is placed in the dialog; selecting the ad or failing to render
            // removes it.
            ExpressAdHelper.getInstance(this).renderExpressAd(exitAd, new ExpressAdCallback() {
                @Override
                protected void onRendered(View adView) {
                    super.onRendered(adView);
                    dialog.showAdView(adView);
                }

                @Override
                protected void onSelected() {
                    super.onSelected();
                    dialog.dismissAd();
                }

                @Override
                protected void onRenderFailed() {
                    super.onRenderFailed();
                    dialog.dismissAd();
                }
            });
        }
    }

    protected void querySearch(final String text, final boolean fromAd) {
        // A smart result opens the ware as type 0, a list uses its first entry as type 1, and an
        // empty list shows nothing. A failure falls back to the keyword dialog with the original
        // text.
        SearchApi.search(text, fromAd, new SmartSearchCallback() {
            @Override
            public void onSmartResult(SmartSearchBean bean) {
                super.onSmartResult(bean);
                WareBean ware = SmartSearchBean.parse(bean);
                showWare(0, ware);
            }

            @Override
            public void onList(List<SearchBean> list) {
                super.onList(list);
                if (list != null && list.size() > 0) {
                    WareBean ware = SearchBean.parse(list.get(0));
                    showWare(1, ware);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                handleLink(text);
            }
        });
    }

    private void showWare(final int type, final WareBean ware) {
        // Type 0 opens DetailActivity with the ware as JSON; any other type searches the ware's
        // name in SearchActivity. Closing the dialog also clears the clipboard.
        final SmartDialog dialog = new SmartDialog(this, ware);
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onShow() {
                UmengEvents.trackSmartSearch(getApplicationContext(), 0);
                EventCodes.reportPage14(0, ware.getSid());
            }

            @Override
            public void onClick(View v) {
                EventCodes.reportPage14(1, ware.getSid());
                dialog.dismiss();
                if (type == 0) {
                    UmengEvents.trackSmartSearch(getApplicationContext(), 2);
                    Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                    intent.putExtra("data", JSON.toJSONString(ware));
                    startActivity(intent);
                } else {
                    UmengEvents.trackSmartSearch(getApplicationContext(), 3);
                    Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                    intent.putExtra("keyword", ware.getSname());
                    startActivity(intent);
                }
            }

            @Override
            public void onClose() {
                UmengEvents.trackSmartSearch(getApplicationContext(), 4);
                ClipboardUtil.clearClipboard(MainActivity.this);
            }
        });
        dialog.show();
    }

    private void showAgreementDialog() {
        if (userAgreed) {
            return;
        }
        final AgreementDialog dialog = new AgreementDialog(this);
        // Tags 0 and 1 open local asset pages in H5Activity, 2 dismisses and ends the process, and
        // 3 stores the agreement. retryPermissions is called only from tag 3.
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                switch (index) {
                    case 0://用户协议
                        Intent intent = new Intent(getApplicationContext(), H5Activity.class);
                        intent.putExtra("link", "file:////android_asset/announce.html");
                        intent.putExtra("title", "用户协议");
                        startActivity(intent);
                        break;
                    case 1://隐私政策
                        Intent privateIntent = new Intent(getApplicationContext(), H5Activity.class);
                        privateIntent.putExtra("link", "file:////android_asset/private.html");
                        privateIntent.putExtra("title", "隐私政策");
                        startActivity(privateIntent);
                        break;
                    case 2://拒绝使用
                        dialog.dismiss();
                        System.exit(0);
                        break;
                    case 3://我同意
                        PrefUtils.put(MainActivity.this, "user_argument", true);
                        // Setting the field now lets readClipboard run on the next resume without
                        // rereading the preference.
                        userAgreed = true;
                        dialog.dismiss();
                        retryPermissions();
                        break;
                }
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    @Override
    public void setUnreadCount(int count) {
        unreadCount = count;
        updateUnreadBadge();
    }

    private void fetchSettings() {
        UserApi.getSettings(new ResultCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                // Any failure resets the config state to 0.
                AppUtils.setConfigState(getApplicationContext(), 0);
            }

            @Override
            public void onData(String data) {
                super.onData(data);
                // Both "0" and "1" enable state 1, and the value is the products' open mode. Any
                // other value, empty data or a failure sets state 0, which disables ads and the
                // home popup.
                if (!TextUtils.isEmpty(data)) {
                    if (data.equals("0")) {
                        AppUtils.setConfigState(getApplicationContext(), 1);
                        AppUtils.setWareOpenMode(getApplicationContext(), 0);
                        return;
                    }
                    if (data.equals("1")) {
                        AppUtils.setConfigState(getApplicationContext(), 1);
                        AppUtils.setWareOpenMode(getApplicationContext(), 1);
                        return;
                    }
                }
                onFailure(-1, null);
            }
        });
    }
}
