/*
 * Wraps a Dialog around one content view set through setView. The window setters change its size,
 * gravity and dimming, and show() plays the chosen AnimType on the content after the window
 * appears. setView has to come before setCloseView and setClickListener, because both look up
 * their ids inside that view.
 */
package com.video.ka.music.player.allformat.player.glory.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.video.ka.music.player.allformat.player.glory.core.view.dialog.anim.AnimType;

/**
 * A Dialog around one content view, sized, placed and animated by the setters BaseDialog calls.
 */
public class CustomDialog extends Dialog {
    private View view;
    private AnimType animType;
    private int duration;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setView(View view) {
        this.view = view;
        setContentView(view);
    }

    /**
     * The size is written back with setAttributes so the window picks up the change; values are
     * pixels or a LayoutParams constant such as MATCH_PARENT.
     */
    public void setWidth(int width) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        getWindow().setAttributes(lp);
    }

    public void setHeight(int height) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = height;
        getWindow().setAttributes(lp);
    }

    public void setAnimation(AnimType animType, int duration) {
        this.animType = animType;
        this.duration = duration;
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setDimAmount(float amount) {
        getWindow().setDimAmount(amount);
    }

    /**
     * The dim level set by setDimAmount only shows while FLAG_DIM_BEHIND is on.
     */
    public void setBackgroundDimmed(boolean dimmed) {
        if (dimmed) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setOutsideTouchable(boolean touchable) {
        setCanceledOnTouchOutside(touchable);
    }

    public void setShowListener(OnShowListener listener) {
        setOnShowListener(listener);
    }

    public void setDismissListener(OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    /** A click on this view closes the dialog. */
    public void setCloseView(int viewId) {
        // cancel() runs any cancel listener before dismissing, so a tap on the close view counts
        // as a cancel.
        view.findViewById(viewId).setOnClickListener(v -> cancel());
    }

    public void setClickListener(int viewId, View.OnClickListener listener) {
        view.findViewById(viewId).setOnClickListener(listener);
    }

    @Override
    public void show() {
        super.show();
        // The animation runs only when both an animation and a content view are set; otherwise the
        // dialog simply appears.
        if (animType != null && view != null) {
            animType.start(view, duration);
        }
    }
}
