/*
 * Presents a product in a full-screen, dimmed dialog whose centred card holds its rounded image, a
 * go button, a close button and an ad slot. Pressing go runs convertAndOpen, which shows a fresh
 * loading dialog and then opens the product's stored short link if it has one. Otherwise it asks
 * SearchApi to convert the product id and opens the result, falling back to a coupon or plain link
 * on failure. Every path ends in dismissAll.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.ka.music.player.allformat.player.glory.core.R;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.convert.ConvertBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ConvertCallback;
import com.video.ka.music.player.allformat.player.glory.core.track.UmengEvents;
import com.video.ka.music.player.allformat.player.glory.core.glide.RoundedBitmapTransformation;
import com.video.ka.music.player.allformat.player.glory.core.net.api.SearchApi;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.ImageUrl;

/**
 * 去淘宝对话框
 */
public class GoTaobaoDialog extends BaseDialog {

    /** 商品bean */
    private WareBean wareBean;

    /** 广告容器 */
    private RelativeLayout adContainer;

    /**
     * Created fresh on each convertAndOpen and null before the first one.
     */
    private LoadingDialog loadingDialog;

    public GoTaobaoDialog(Context context, WareBean wareBean) {
        super(context, wareBean);
    }

    /**
     * 转链
     */
    private void convertAndOpen() {

        // A new loading dialog is shown on every call, and dismissAll closes it on each exit path
        // below, including the stored-link one.
        showLoading();

        String link = wareBean.getCrslink();
        // A link stored by an earlier successful conversion is reused, which skips both the
        // network call and the convert report at the end of the method.
        if (!TextUtils.isEmpty(link)) {

            openUrl(link);
            dismissAll();
            return;
        }

        final String sid = wareBean.getSid();

        SearchApi.convertTaobao(sid, new ConvertCallback() {
            @Override
            public void onConvert(ConvertBean result) {

                String pwd = result.getTbk_pwd();
                String shortUrl = result.getCoupon_short_url();
                String longUrl = result.getCoupon_click_url();

                // Writing the results back into wareBean is what lets a second press take the
                // stored-link branch above.
                wareBean.setCrtoken(pwd);
                wareBean.setCrslink(shortUrl);
                wareBean.setCrllink(longUrl);
                openUrl(shortUrl);
                dismissAll();

                // Links with this prefix are not tracked; any other short link is sent to
                // UmengEvents.trackConvert with the product id.
                if(!shortUrl.startsWith("https://s.click.taobao.com")) {

                    UmengEvents.trackConvert(getContext().getApplicationContext(), sid, shortUrl);
                }

            }

            @Override
            public void onFailure(int errorCode, Exception e) {

                openFallbackLink();
                dismissAll();
            }
        });
        // 上报
        UserApi.reportConvert(1, sid);
    }

    private void showLoading() {
        // Each call replaces the previous reference, so dismissAll can only close the most recent
        // loading dialog.
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
    }

    /**
     * 打开备用链接
     *
     */
    private void openFallbackLink() {

        String fallbackLink;
        // Example: a product with coupon 5 opens getCllink(), while one with coupon 0 or less
        // opens getSllink().
        if (wareBean.getCoupon() > 0) {
            fallbackLink = wareBean.getCllink();
        } else {
            fallbackLink = wareBean.getSllink();
        }

        openUrl(fallbackLink);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.d_go_taobao;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
    }

    @Override
    protected void initView() {
        super.initView();

        LinearLayout lay = findView(R.id.d_go_tb_layout);

        RelativeLayout.LayoutParams params
                = new RelativeLayout.LayoutParams((int)(screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        lay.setLayoutParams(params);


        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(getResources().getColor(R.color.yellow));
        gd.setCornerRadius(density/2);

        int pd = density/6;

        // Buttons share the card width. With screenWidth 1080 and density 120, the card is 864, pd
        // is 20 and each button is (864 - 80) / 2 = 392; adding 20 of margin on each side, the two
        // buttons fill 864 exactly.
        int btnWidth = ((int)(screenWidth*0.8)-pd*4)/2;
        TextView btn = findView(R.id.d_go_tb_sure);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(btnWidth,density*8/10);
        lp.setMargins(pd,0,pd,pd);
        btn.setLayoutParams(lp);
        btn.setBackground(gd);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertAndOpen();
            }
        });

        // A new drawable is made so the close button gets its own white, outlined background
        // instead of sharing the go button's.
        gd = new GradientDrawable();//创建drawable
        gd.setColor(Color.WHITE);
        gd.setCornerRadius(density/2);
        gd.setStroke(4, getResources().getColor(R.color.yellow));

        btn = findView(R.id.d_go_tb_close);
        // Reusing lp gives the close button the same size and margins as the go button.
        btn.setLayoutParams(lp);
        btn.setBackground(gd);
        btn.setTextColor(getResources().getColor(R.color.yellow));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        FrameLayout fimg = findView(R.id.d_go_tb_img_layout);
        LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The negative top margin is half the image size: with density 120 the image is 300 square
        // and the frame shifts up by 150.
        flp.setMargins(0,-density*5/2/2,0,0);
        flp.gravity = Gravity.CENTER_HORIZONTAL;
        fimg.setPadding(2,2,2,2);

        gd = new GradientDrawable();//创建drawable
        gd.setColor(Color.WHITE);
        gd.setCornerRadius(20);
        gd.setStroke(2, getContext().getResources().getColor(R.color.red));

        fimg.setBackground(gd);
        fimg.setLayoutParams(flp);

        ImageView img = findView(R.id.d_go_tb_img);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(density*5/2,density*5/2);
        img.setLayoutParams(imageParams);

        // initParams must already have set wareBean, because its icon URL is read here.
        loadRoundedImage(img, wareBean.getSicon(), new float[]{20f, 20f, 20f, 20f});

        adContainer = findView(R.id.d_go_tb_adv_content);

    }

    /**
     * 清空广告、关闭对话框和加载框
     */
    public void dismissAll() {
        clearAdViews();
        dismiss();
        // loadingDialog is null before the first convertAndOpen.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * 添加广告view
     */
    public void addAdView(View adView) {
        try {
            if (adContainer != null) {
                // Ignored while initView has not yet found the container; exceptions are only
                // logged.
                adContainer.addView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示广告层
     */
    public void showAdView(View adView){
        addAdView(adView);
        show();
    }

    /**
     * 清空广告view
     */
    public void clearAdViews() {
        try {
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initParams(Object... args) {
        super.initParams(args);
        // args[0] must be a WareBean; both convertAndOpen and initView read it.
        wareBean = (WareBean) args[0];
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    /**
     * 加载圆角图片
     */
    public void loadRoundedImage(ImageView imageView,
                                 String url, float[] cornerRadius) {


        // With an empty or null url, the ImageView is left unchanged.
        if (TextUtils.isEmpty(url)) return;

        int size = 500;

        String roundedImageUrl = ImageUrl.resize(url, size);

        // Options start from the application-wide request options, then centre-crop and round the
        // corners with the given radii.
        RequestOptions options = BaseApplication.getRequestOptions().override(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).centerCrop()
                .transform(new RoundedBitmapTransformation(getContext(), cornerRadius));

        Glide.with(getContext())
                .asBitmap()
                .load(roundedImageUrl)
                .apply(options).into(imageView);
    }



    private void openUrl(String url){

        AppUtils.openUrl(getContext(), url);
    }

    @Override
    protected boolean isBackgroundDimmed() {
        return true;
    }
}
