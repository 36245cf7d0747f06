/*
 * Shows a small square loading dialog with a rounded tinted background and a centered spinner,
 * fading in quickly.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.video.ka.music.player.allformat.player.glory.core.R;

public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        // Width and height are both twice density, so with density 100 the dialog is 200 by 200
        // and the spinner from initView is 100 by 100, leaving 50 on each side.
        return density * 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_loading;
    }

    @Override
    protected int getWidth() {
        return density * 2;
    }

    @Override
    protected void initDialog() {
        super.initDialog();

    }

    @Override
    protected void initView() {
        super.initView();

        // Needs the inflated contentView, so it follows super.initView(); it replaces any
        // background given in the layout.
        applyBackground(Color.parseColor("#70000000"));

        SpinKitView loadingView = findView(R.id.d_loading_view);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(density, density);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(params);
    }



    /**
     * Public, so callers can re-tint the dialog after construction; the 20 px corner radius is not
     * scaled by density.
     */
    public void applyBackground(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(20);
        gradientDrawable.setColor(color);
        contentView.setBackground(gradientDrawable);
    }

    @Override
    protected boolean isBackgroundDimmed() {
        return true;
    }

    @Override
    protected boolean isOutsideTouchable() {
        return false;
    }

    @Override
    protected float getDimAmount() {
        return 0f;
    }

    @Override
    protected int getAnimDuration() {
        return 200;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
