/*
 * Shows one product's video page. initIntentData parses the product JSON from the intent extra
 * "data" and derives the video URL, closing the screen when no product results. initViews sets up
 * the player, sizes the chat list and bottom bar from unitSize, and fills in prices. initData
 * wires the chat list to chatMessages and fetches the product detail, whose text and images are
 * fed into the list one entry per timer tick. Both the share and buy buttons ask
 * SearchApi.convertTaobao for links; buying opens the returned link, while sharing puts the links
 * on a WareBean and opens a dialog that copies them or starts ShareBaobeiActivity.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.android.ActivityEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.ChatViewAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.ChatBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.convert.ConvertBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.tk.HdkGoodsDetailBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.tk.HdkGoodsListDataBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.ItemListener;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ConvertCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.SimpleListener;
import com.video.ka.music.player.allformat.player.glory.core.clipboard.ClipboardUtil;
import com.video.ka.music.player.allformat.player.glory.core.dialog.LoadingDialog;
import com.video.ka.music.player.allformat.player.glory.core.dialog.ShareDialog;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.net.api.SearchApi;
import com.video.ka.music.player.allformat.player.glory.core.track.EventCodes;
import com.video.ka.music.player.allformat.player.glory.core.track.UmengEvents;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.core.util.WareConverter;
import com.video.ka.music.player.allformat.player.glory.core.view.dialog.ConfirmDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情
 */
public class VideoDetailActivity extends BaseActivity {

    ImageView mBack;
    FrameLayout mBottomLayout;
    TextView mShare;
    TextView mBottomPrice;
    TextView mBottomSprice;
    TextView mBottomCoupon;
    RecyclerView chatListView;
    TextView mShHint;
    TextView mPHint;
    TextView mPrice;
    LinearLayout spLayout;
    LinearLayout pLayout;
    LinearLayout mBottomCouponLayout;
    StandardGSYVideoPlayer mVideoPlayer;
    LinearLayout btmBtnLayout;
    TextView btmBtmCop;
    TextView infoTitle;
    TextView infoPlaybackVolume;
    SimpleDraweeView mBottomPic;
    TextView mPriceWithoutCop;

    /**
     * Each showProgress call makes a new dialog, and this field keeps only the newest;
     * dismissProgress and onStop close that one.
     */
    private LoadingDialog progressDialog;
    /**
     * Set only by initIntentData; initViews and every click handler below read it.
     */
    private HdkGoodsListDataBean.GoodsData goodsData;
    private String videoUrl;// 视频播放地址
    //用于切换横竖屏
    OrientationUtils orientationUtils;
    private ChatViewAdapter chatAdapter;
    private HdkGoodsDetailBean goodsDetail;
    /**
     * Entries currently on screen, appended one at a time by scheduleChatMessages.
     */
    List<ChatBean> chatMessages;
    /**
     * Pending entries built by buildChatBeans and shown in order.
     */
    List<ChatBean> chatBeanQueue;
    /**
     * Set by applyLayout to unitSize * 1.2. It gives the bottom bar height, the chat list's bottom
     * margin and the corner radii.
     */
    private int bottomHeight;
    /**
     * Index of the next chatBeanQueue entry to show.
     */
    int chatIndex = 0;

    /**
     * Null-checked because the dialog exists only once showProgress has run.
     */
    private void dismissProgress(){
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 请求优惠券
     */
    private void requestCoupon() {
        // Nothing in the convert callback dismisses this dialog; the countdown started below hides
        // it when its listener's onStart fires.
        showProgress();
        final String goodId = goodsData.getItemid();
        SearchApi.convertTaobao(goodId, new ConvertCallback() {
            @Override
            public void onConvert(ConvertBean bean) {
                final String crtoken = bean.getTbk_pwd();
                final String crslink = bean.getCoupon_short_url();
                final String crllink = bean.getCoupon_click_url();

                openCouponUrl(TextUtils.isEmpty(crslink) ? crllink : crslink); // 打开优惠链接，没有短链接时打开长链接

                // Short links with this prefix are not tracked; every other short link, or a missing
                // one, is reported with the item id.
                if (crslink == null || !crslink.startsWith("https://s.click.taobao.com")){
                    UmengEvents.trackConvert(getApplicationContext(), goodId, crslink);
                }
            }

            @Override
            public void onFailure(int code, Exception ex) {
                onLoadFailed();
            }
        });
        // Mode 0: besides hiding the dialog, the countdown calls onLoadFailed. It starts right
        // after the request is sent, so its timing does not depend on the reply.
        startCountdown(10, 0);
        // Reported as soon as the request is sent, whatever the reply turns out to be.
        UserApi.reportConvert(1, goodId);
    }

    private void bindPrice() {
        // Each string field must hold a number, since Float.parseFloat throws
        // NumberFormatException on other text and NullPointerException on null. getFcode is passed
        // through AppUtils.formatNumber first.
        float oprice = Float.parseFloat(goodsData.getItemprice());
        float eprice = Float.parseFloat(goodsData.getItemendprice());
        float couponPrice = Float.parseFloat(goodsData.getCouponmoney());
        float perOrder = Float.parseFloat(AppUtils.formatNumber(goodsData.getFcode()));
        // PriceFormatter.subtract gets only the end price. A result at or below zero is shown as 0
        // when the single buy button is used.
        float priceAfterCoupon = PriceFormatter.subtract(eprice);

        // A positive per-order amount keeps the split share and buy buttons with their labels; for
        // perOrder 1.5, both hints read ￥1.5. Zero or less hides both halves and shows the single
        // buy button instead.
        if (perOrder > 0.0) {
            mPHint.setText("￥" + perOrder);
            mShare.setText("分享约赚");
            mShHint.setText("￥" + perOrder);
            mPrice.setText("下单返");
        } else {
            pLayout.setVisibility(View.GONE);
            spLayout.setVisibility(View.GONE);

            btmBtnLayout.setVisibility(View.VISIBLE);
            btmBtmCop.setText("立即购买");
            // For example, a subtract result of -2 shows 券后价￥0.
            mPriceWithoutCop.setText("券后价￥" + (priceAfterCoupon <= 0.0 ? "0" : PriceFormatter.format(priceAfterCoupon)));
        }
    }

    private void applyLayout() {
        // For unitSize 100 this gives 120; the int cast drops any fraction.
        bottomHeight = (int) (unitSize * 1.2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The bottom margin equals the bottom bar's height, leaving that much space below the
        // list.
        lp.setMargins(0, 0, 0, bottomHeight);
        chatListView.setLayoutParams(lp);

        // Called before the bar is resized. It parses the same goodsData price strings as
        // bindPrice, which runs later, so bad numbers surface here first.
        bindBottomBar();
        FrameLayout.LayoutParams bottomLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bottomHeight);
        bottomLp.gravity = Gravity.BOTTOM;
        mBottomLayout.setLayoutParams(bottomLp);

        int radius = bottomHeight / 3;

        // Gradient runs left to right between the two red colour resources.
        GradientDrawable shareBg = new GradientDrawable();
        shareBg.setColors(new int[]{getResources().getColor(R.color.redc), getResources().getColor(R.color.red)});
        shareBg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Radii go in pairs: top-left, top-right, bottom-right, bottom-left. This one rounds only
        // the left corners; purchaseBg rounds only the right ones.
        shareBg.setCornerRadii(new float[]{
                bottomHeight, bottomHeight, 0F, 0F,
                0F, 0F, bottomHeight, bottomHeight
        });
        spLayout.setBackground(shareBg);

        GradientDrawable purchaseBg = new GradientDrawable();
        purchaseBg.setColor(getResources().getColor(R.color.darkgray));
        purchaseBg.setCornerRadii(new float[]{
                0F, 0F, bottomHeight, bottomHeight,
                bottomHeight, bottomHeight, 0F, 0F
        });
        pLayout.setBackground(purchaseBg);

        // Background of the single buy button that bindPrice shows when there is no per-order
        // amount; all four corners get the same radius.
        GradientDrawable buyBg = new GradientDrawable();
        buyBg.setCornerRadius(bottomHeight);
        buyBg.setColor(getResources().getColor(R.color.darkgray));
        buyBg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        btmBtnLayout.setBackground(buyBg);
    }

    private void bindBottomBar() {
        // Square thumbnail of 0.9 units per side, e.g. 90 by 90 for unitSize 100.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (unitSize * 0.9), (int) (unitSize * 0.9));
        mBottomPic.setLayoutParams(lp);
        loadImage(mBottomPic, goodsData.getItempic(), false, -1, -1);

        float fprice = Float.parseFloat(goodsData.getItemprice());
        float eprice = Float.parseFloat(goodsData.getItemendprice());
        float couponPrice = Float.parseFloat(goodsData.getCouponmoney());

        // An eprice of 19.9 gives ￥19.9. The span from index 1 to the end draws only the digits at
        // 18 dp and leaves the ￥ at the view's own size.
        String price = "￥" + eprice;
        SpannableString sps = new SpannableString(price);//拼接文字和价格
        sps.setSpan(new AbsoluteSizeSpan(18, true), 1, sps.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBottomPrice.setText(sps);
        mBottomSprice.setText("￥" + PriceFormatter.format(fprice));
        // The original price is drawn struck through next to the end price.
        mBottomSprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A zero or negative coupon hides the whole coupon block; otherwise the formatted amount
        // is shown followed by 元券.
        if (couponPrice <= 0.0) {
            mBottomCouponLayout.setVisibility(View.GONE);
        } else {
            mBottomCouponLayout.setVisibility(View.VISIBLE);
            //设置优惠券布局params
            LinearLayout.LayoutParams couponLp = new LinearLayout.LayoutParams((int) (unitSize * 1.3), (int) (unitSize / 2.5));
            couponLp.gravity = Gravity.CENTER;
            mBottomCoupon.setLayoutParams(couponLp);
            mBottomCoupon.setText(PriceFormatter.format(couponPrice) + "元券");
        }
    }


    private void initVideoPlayer() {
        // For unitSize 100 this gives a 60 px icon and a margin of 10, so the left margin is 20.
        // unitSize / 10 is integer division, so 95 gives 9.
        int iconSize = (int) (unitSize * 0.6);
        int margin = unitSize / 10;
        //设置返回布局params
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // Top margin is statusBarHeight so the back icon sits below the inset; the left margin is two
        // tenths of a unit.
        lp.setMargins(margin * 2, statusBarHeight, 0, 0);
        mBack.setLayoutParams(lp);
        // This back icon stays hidden; the player's own back button, wired below, handles leaving.
        mBack.setVisibility(View.GONE);

        //设置视频布局params大小
        mVideoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight / 3.6)));
        // Needs videoUrl from initIntentData; the item's short title becomes the player title made
        // visible below.
        mVideoPlayer.setUp(videoUrl, true, goodsData.getItemshorttitle());

        // No image is set on this thumbnail view, so it shows only its black background.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.BLACK);
        mVideoPlayer.setThumbImageView(imageView);

        //增加title
        mVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        mVideoPlayer.getBackButton().setVisibility(View.VISIBLE); // 后退按钮显示

        //设置旋转
        orientationUtils = new OrientationUtils(this, mVideoPlayer);
        //隐藏全屏按键
        mVideoPlayer.getFullscreenButton().setVisibility(View.GONE);

        //设置全屏触摸
        mVideoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        mVideoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        // Playback starts as soon as the views are built, without waiting for a tap.
        mVideoPlayer.startPlayLogic();
    }

    /**
     * 加载商品详情
     */
    private void loadGoodsDetail() {
        // No request is made without a product; initIntentData has already closed the screen in
        // that case.
        if (goodsData == null) return;
        String itemId = goodsData.getItemid();
        SearchApi.goodsDetail(itemId, new ResultCallback() {
            @Override
            public void onFailure(int code, Exception ex) {
                // Only the base handling runs, and the chat list stays empty.
                super.onFailure(code, ex);
            }

            @Override
            public void onData(String data) {
                super.onData(data);
                // An empty reply is routed to onFailure with code 0 and no exception.
                if (TextUtils.isEmpty(data)){
                    onFailure(0, null);
                    return;
                }

                // The reply is a JSON array, and only its first element is parsed as the detail.
                JSONArray array = JSON.parseArray(data);
                String jsonInfo = array.getString(0);
                goodsDetail = JSON.parseObject(jsonInfo, HdkGoodsDetailBean.class);
                if (goodsDetail != null) {
                    buildChatBeans(goodsDetail);
                    // The queue must exist before scheduling, because each tick reads
                    // chatBeanQueue.
                    scheduleChatMessages();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Skipped when initIntentData found no product, so none of the setup below dereferences a
        // null goodsData.
        if (goodsData == null) return; // 没有商品数据，页面已关闭
        initVideoPlayer();// 视频相关
        applyLayout();// 动态布局调整
        bindPrice(); // 价格信息绑定
    }

    private void showProgress(){
        progressDialog = new LoadingDialog(this);
        progressDialog.show();
    }

    /**
     * 准备分享数据
     */
    private void prepareShare() {
        // Mode 1 hides the dialog without calling onLoadFailed. The countdown starts before the
        // request is sent.
        showProgress();
        startCountdown(5, 1);
        final String goodId = goodsData.getItemid();
        SearchApi.convertTaobao(goodId, new ConvertCallback() {
            @Override
            public void onConvert(ConvertBean bean) {
                final String crslink = bean.getCoupon_short_url();
                final String crllink = bean.getCoupon_click_url();
                final String crtoken = bean.getTbk_pwd();

                // WareConverter builds the share item from goodsData. The three link values from
                // the reply are added so the dialog can copy or forward them.
                final WareBean ware = WareConverter.convert(goodsData);
                ware.setCrslink(crslink);
                ware.setCrllink(crllink);
                ware.setCrtoken(crtoken);

                // Same tracking rule as in requestCoupon.
                if (crslink == null || !crslink.startsWith("https://s.click.taobao.com")){
                    UmengEvents.trackConvert(getApplicationContext(), goodId, crslink);
                }

                // Closes the loading dialog as soon as the reply is in, possibly before the
                // countdown would.
                dismissProgress();
                showShareDialog(ware);
            }

            @Override
            public void onFailure(int code, Exception ex) {
                dismissProgress();
                AppUtils.showToast("获取图文信息失败");
            }
        });
    }

    /**
     * Shows one queued message per tick. The next timer starts only after the current tick, so one
     * is pending at a time. Six queued entries give six ticks with chatIndex 0 to 5, then it
     * stops. chatBeanQueue must be built first. The timers end when the screen is destroyed.
     */
    public void scheduleChatMessages(){
        // Each call starts one timer with a duration of 2, bound to the destroy event. Its onStart
        // shows the entry at chatIndex and, if more remain, calls this method again.
        AppUtils.countdown(2, new SimpleListener<Long>() {
            @Override
            public void onStart() {
                chatMessages.add(chatBeanQueue.get(chatIndex));
                chatAdapter.notifyDataSetChanged();
                // The new entry sits at position chatIndex, because chatMessages grows by one per
                // tick from empty.
                chatListView.scrollToPosition(chatIndex);
                // The increment happens before the comparison, so the test compares the number of
                // entries shown so far with the queue size.
                if (++chatIndex < chatBeanQueue.size()){
                    scheduleChatMessages();
                }
            }

        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
    }

    @Override
    public void onBackPressed() {
        //横屏时先切回竖屏
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mVideoPlayer.getFullscreenButton().performClick();
            return;
        }
        //清除播放回调
        mVideoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    public void onClicked(View view) {
        // Both share ids and both buy ids lead to the same flow. Each flow also calls
        // EventCodes.reportPage50 with the item id, using 3 for share and 1 for buy.
        int vid = view.getId();
        if (vid == R.id.video_detail_back){
            onBackPressed();
        } else if (vid == R.id.video_detail_btm_shlayout || vid == R.id.video_detail_share) {
            prepareShare();
            EventCodes.reportPage50(3, goodsData.getItemid());
        } else if (vid == R.id.video_detail_btm_playout || vid == R.id.video_detail_btm_btn_layout) {
            requestCoupon();
            EventCodes.reportPage50(1, goodsData.getItemid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player held by GSYVideoManager, not only this one.
        GSYVideoManager.releaseAllVideos();
        // Null when initViews returned early, since only initVideoPlayer creates it.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so playback stops while the screen is not in front.
        mVideoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.onVideoResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any loading dialog left open. The countdowns bound to STOP are disposed at this
        // point and can no longer dismiss it.
        dismissProgress();
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter keeps this same list, so appending to it and calling notifyDataSetChanged
        // updates the view.
        chatMessages = new ArrayList<>();
        chatAdapter = new ChatViewAdapter(R.layout.item_chat, chatMessages);
        chatListView.setLayoutManager(new LinearLayoutManager(this));
        chatListView.setAdapter(chatAdapter);
        // The detail request starts only after the list and adapter exist, so its callback can add
        // entries.
        loadGoodsDetail();
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        Intent intent = getIntent();
        // Without the extra, or with an empty one, goodsData and videoUrl stay null: the screen
        // closes and initViews builds nothing.
        if (intent != null && intent.hasExtra("data")) {
            String json = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(json)) {
                goodsData = JSON.parseObject(json, HdkGoodsListDataBean.GoodsData.class);
                // The video URL is built from the product's video id.
                videoUrl = buildVideoUrl(goodsData.getVideoid());
            } else {
                AppUtils.showToast("数据不完整无法加载");
            }
        }
        if (goodsData == null) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    private void openCouponUrl(String url) {
        AppUtils.openUrl(this, url);
    }

    /**
     * Appends the id and a .mp4 suffix to a fixed address; id 123 gives an address ending in
     * /123.mp4.
     */
    private String buildVideoUrl(String videoId) {
        return "http://cloud.video.taobao.com/play/u/1/p/1/e/6/t/1/" + videoId + ".mp4";
    }

    private void buildChatBeans(HdkGoodsDetailBean goodsDetail) {
        // Builds a new list on each call. It holds four fixed entries (title, main image, short
        // title, description) plus up to two extra images, so 4 to 6 entries.
        chatBeanQueue = new ArrayList<>();
        chatBeanQueue.add(ChatBean.builder().content(goodsDetail.getItemtitle()).build());
        chatBeanQueue.add(ChatBean.builder().imgUrl(goodsDetail.getItempic()).build());
        chatBeanQueue.add(ChatBean.builder().content(goodsDetail.getItemshorttitle()).build());
        chatBeanQueue.add(ChatBean.builder().content(goodsDetail.getItemdesc()).build());

        // Entry 0 of the small-image list is skipped and entries 1 and 2, where the list has them,
        // become the last two chat images.
        List<String> smallImages = goodsDetail.getSmallImageList();
        if (smallImages != null && smallImages.size() > 1)
            chatBeanQueue.add(ChatBean.builder().imgUrl(goodsDetail.getSmallImageList().get(1)).build());
        if (smallImages != null && smallImages.size() > 2)
            chatBeanQueue.add(ChatBean.builder().imgUrl(goodsDetail.getSmallImageList().get(2)).build());
    }

    /**
     * 倒计时功能
     */
    private void startCountdown(int duration, final int mode) {
        // The duration is passed to AppUtils.countdown unchanged. When the listener's onStart
        // fires, the loading dialog is hidden; mode 0 also calls onLoadFailed, and any other mode
        // does nothing more. Binding to STOP disposes the timer when the screen stops.
        AppUtils.countdown(duration, new ItemListener<Long>() {
            @Override
            public void onStart() {
                dismissProgress();

                if (mode == 0 ) {
                    onLoadFailed();
                }
            }

            @Override
            public void onSuccess(Long data) {

            }

            @Override
            public void onError() {

            }
        }).compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe();
    }

    private void showShareDialog(WareBean ware) {
        ShareDialog dialog = new ShareDialog(VideoDetailActivity.this, true);
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onClose() {
            }

            @Override
            public void onClick(View v) {
                // The tag must be an Integer. The cast throws on a null or non-Integer tag, and
                // numbers other than 0 to 4 do nothing and leave the dialog open.
                int flag = (int) v.getTag();
                switch (flag) {
                    case 0: {
                        String crtoken = ware.getCrtoken();
                        // The token is copied only when it is non-empty and is neither 无 nor the
                        // text null; otherwise nothing happens and the dialog stays open.
                        if (!TextUtils.isEmpty(crtoken) && !crtoken.equals("无") && !crtoken.equals("null")) {
                            ClipboardUtil.copyText(getApplicationContext(), crtoken);
                            AppUtils.showToast("淘口令已复制");
                            dialog.dismiss();
                        }
                        break;
                    }
                    case 1: {
                        String crslink = ware.getCrslink();
                        // Falls back to the long link when the short one is empty, as
                        // requestCoupon does.
                        if (TextUtils.isEmpty(crslink)) {
                            crslink = ware.getCrllink();
                        }
                        if (!TextUtils.isEmpty(crslink)) {
                            ClipboardUtil.copyText(getApplicationContext(), crslink);
                            AppUtils.showToast("链接已复制");
                            dialog.dismiss();
                        }
                        break;
                    }
                    case 2: {
                        // Cases 2 to 4 differ only in the channel extra, 0, 1 or 2. The WareBean
                        // travels as a JSON string under the key bean.
                        Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent.putExtra("channel", 0);
                        intent.putExtra("bean", JSON.toJSONString(ware));
                        startActivity(intent);

                        dialog.dismiss();
                        break;
                    }
                    case 3: {
                        Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent.putExtra("channel", 1);
                        intent.putExtra("bean", JSON.toJSONString(ware));
                        startActivity(intent);

                        dialog.dismiss();
                        break;
                    }
                    case 4: {
                        Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent.putExtra("channel", 2);
                        intent.putExtra("bean", JSON.toJSONString(ware));
                        startActivity(intent);

                        dialog.dismiss();
                        break;

                    }
                }
            }
        });

        dialog.show();
    }

    private void onLoadFailed(){
    }
}
