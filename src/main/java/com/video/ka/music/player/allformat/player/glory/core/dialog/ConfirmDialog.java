/*
 * Shows a centred confirm box on BaseDialog with a message and cancel and confirm buttons. The
 * message travels through the super constructor's varargs and is read back in initParams. initView
 * then sets a title two density units tall and two buttons that split the dialog width. Cancel is
 * registered as the close view and confirm for clicks.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.R;

/**
 * 通用确认框
 */
public class ConfirmDialog extends BaseDialog {

    /** 内容 */
    private String message;

    public ConfirmDialog(Context context, String message) {
        super(context, message);
    }

    @Override
    protected void initParams(Object... args) {
        super.initParams(args);
        // args[0] must be a String, and initView shows whatever this stored, so this has to run
        // before initView.
        message = (String) args[0];
    }

    @Override
    protected int getHeight() {
        return density * 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_base;
    }

    @Override
    protected int getWidth() {
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setCloseView(R.id.d_base_cancel);
        setOnClickListener(R.id.d_base_sure);
    }

    @Override
    protected void initView() {
        super.initView();



        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(Color.WHITE);
        gd.setCornerRadius(20);
        setBackground(gd);

        TextView title = findView(R.id.d_base_title);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,density *2 );

        title.setLayoutParams(titleParams);


        title.setText(message);

        TextView cancelButton = findView(R.id.d_base_cancel);
        cancelButton.setText("取消");
        // Each button takes half the dialog width minus 15. On a 1080-pixel screen the dialog is
        // 864, so each button is 417, and with 14 pixels of margin apiece the row uses 862.
        LinearLayout.LayoutParams cancelParams= new LinearLayout.LayoutParams(getWidth()/2 - 15,density);
        cancelParams.setMargins(10,0,4,0);
        cancelButton.setLayoutParams(cancelParams);

        TextView sureButton = findView(R.id.d_base_sure);
        sureButton.setText("确定");
        LinearLayout.LayoutParams sureParams= new LinearLayout.LayoutParams(getWidth()/2 - 15,density);
        sureParams.setMargins(4,0,10,0);
        sureButton.setLayoutParams(sureParams);
    }
}
