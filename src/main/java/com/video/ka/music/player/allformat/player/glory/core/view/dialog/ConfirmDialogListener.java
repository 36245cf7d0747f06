package com.video.ka.music.player.allformat.player.glory.core.view.dialog;

import android.view.View;

/**
 * Events of a BaseDialog: shown, closed and a click on a registered view. Every hook but onClick
 * defaults to a no-op, so callers override only what they need.
 */
public abstract class ConfirmDialogListener {

    public void onShow() {
    }

    public abstract void onClick(View v);

    public void onClose() {
    }

    public void onConfirm() {
    }

    public void onCancel() {
    }
}
