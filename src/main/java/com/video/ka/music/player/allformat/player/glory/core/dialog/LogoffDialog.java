/*
 * Shows a logout confirmation dialog as a white rounded panel sized from the screen; its cancel
 * view goes to setCloseView and its confirm view reports to listener.onClick.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.video.ka.music.player.allformat.player.glory.core.R;

/**
 * 退出登录弹窗
 * */
public class LogoffDialog extends BaseDialog {

    public LogoffDialog(Context context) {
        super(context);
    }

    @Override
    protected void initParams(Object... params) {
        super.initParams(params);
    }

    @Override
    protected int getHeight() {
        return screenHeight / 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_logoff;
    }

    @Override
    protected int getWidth() {
        // Eighty percent of the screen width, truncated, so a width of 1080 gives 864.
        return (int)(screenWidth * 0.8);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        // Both calls need the dialog created by super.initDialog(), hence this order.
        setCloseView(R.id.d_logoff_cancel);
        setOnClickListener(R.id.d_logoff_sure);
    }

    @Override
    protected void initView() {
        super.initView();
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(30);
        background.setColor(Color.WHITE);
       setBackground(background);
    }
}
