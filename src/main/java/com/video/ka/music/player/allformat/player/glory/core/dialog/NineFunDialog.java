/*
 * Shows a full-screen dialog with one image at nine tenths of the screen width and a small close
 * icon above its right side. Tapping the image reports to listener.onClick, and tapping the icon
 * dismisses the dialog.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.video.ka.music.player.allformat.player.glory.core.R;

/**
 * 九宫格弹窗
 * */
public class NineFunDialog extends BaseDialog {

    public NineFunDialog(Context context) {
        super(context);
    }

    @Override
    protected void initParams(Object... params) {
        super.initParams(params);
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_ninefun;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setOnClickListener(R.id.d_nine_fun_img);
    }

    @Override
    protected void initView() {
        super.initView();

        ImageView fun_img = findView(R.id.d_nine_fun_img);
        // Width is 0.9 of screenWidth, truncated, so 1080 gives 972; the height follows the image.
        RelativeLayout.LayoutParams fun_img_params = new RelativeLayout.LayoutParams((int) (0.9 * screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        fun_img_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        fun_img.setLayoutParams(fun_img_params);

        // The close icon is a square half of density on a side, pinned to the right edge above the
        // image, with margins of density px on its right and bottom.
        int sizeClose = density / 2;
        ImageView close_img = findView(R.id.d_nine_fun_close);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sizeClose, sizeClose);
        params.setMargins(0,0,density, density);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ABOVE, R.id.d_nine_fun_img);
        close_img.setLayoutParams(params);
        // Handled here directly instead of through setCloseView, so it calls dismiss() on this
        // wrapper.
        close_img.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected float getDimAmount() {
        return 0.8f;
    }
}
