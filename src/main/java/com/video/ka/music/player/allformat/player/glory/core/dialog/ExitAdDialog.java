/*
 * A full-screen, undimmed dialog that hosts an ad view inside a card 80% of the screen wide. Ads
 * go into a container found in initView, and addAdView and clearAdViews do nothing while that
 * container is still null, so an ad added before initView runs is dropped. The close and confirm
 * buttons are registered for clicks and tagged 0 and 1.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.video.ka.music.player.allformat.player.glory.core.R;

/**
 * 退出广告对话框
 *
 */
public class ExitAdDialog extends BaseDialog {

    /** 广告容器 */
    private RelativeLayout adContainer;

    public ExitAdDialog(Context context) {
        super(context);
    }

    @Override
    protected void initParams(Object... args) {
        super.initParams(args);

    }

    public void addAdView(View adView){
        try {
            if (adContainer != null) {
                // Views are appended, so calling this again without clearAdViews stacks several
                // ads in the container. Any exception, such as adding a view that already has a
                // parent, is only logged.
                adContainer.addView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAdView(View adView){
        addAdView(adView);
        show();
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_exittb;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setOnClickListener(R.id.d_exit_tb_close);
        setOnClickListener(R.id.d_exit_tb_sure);
    }

    @Override
    protected void initView() {
        super.initView();

        LinearLayout lay = findView(R.id.d_exit_tb_layout);

        RelativeLayout.LayoutParams params
                = new RelativeLayout.LayoutParams((int)(screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        lay.setLayoutParams(params);

        adContainer = findView(R.id.d_exit_tb_adv_content);

        // 给每个View的Tag都设置一个下标
        findView(R.id.d_exit_tb_close).setTag(0);
        findView(R.id.d_exit_tb_sure).setTag(1);

    }

    @Override
    protected boolean isBackgroundDimmed() {
        return false;
    }

    /**
     * 隐藏并取消广告
     */
    public void dismissAd() {
        // Ads are removed before dismissing, so the container holds no leftover views the next
        // time the dialog is shown.
        clearAdViews();
        dismiss();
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
}
