/*
 * Shows a square login-in-progress dialog with a white rounded background, a spinner and a tip
 * text set in code, over a light dim.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.video.ka.music.player.allformat.player.glory.core.R;

public class LoginDialog extends BaseDialog {

    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        // Three times density on each side, so density 100 gives a 300 by 300 dialog.
        return density * 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_login;
    }

    @Override
    protected int getWidth() {
        return density * 3;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
    }

    @Override
    protected void initView() {
        super.initView();

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(20);
        drawable.setColor(Color.WHITE);
        setBackground(drawable);
        // The spinner side is half of density and has a quarter-density margin all round; with
        // density 100 that is 50 px plus 25 px on each side, 100 px in all, and with density 1
        // both the size and the margin are 0.
        int itemSize = density / 2;
        SpinKitView loadingView = findView(R.id.login_loading_view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        int itemPadding = itemSize / 2;
        params.setMargins(itemPadding, itemPadding, itemPadding, itemPadding);
        loadingView.setLayoutParams(params);

        TextView tipsView = findView(R.id.login_loading_txt);
        // Set in code, so it replaces any text given in the layout.
        tipsView.setText("正在登录");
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
        return 0.3f;
    }

    @Override
    protected int getAnimDuration() {
        return 200;
    }
}
