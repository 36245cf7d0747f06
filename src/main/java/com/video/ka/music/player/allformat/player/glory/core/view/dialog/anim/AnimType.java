/*
 * Entry animations played on a dialog's content: FadeIn raises alpha from 0 to 1, and SlideBottom
 * starts one screen height below and slides into place.
 */
package com.video.ka.music.player.allformat.player.glory.core.view.dialog.anim;

import android.view.View;

/**
 * How a dialog's content enters when it is shown.
 */
public enum AnimType {
    FadeIn,
    SlideBottom;

    public void start(View view, int duration) {
        if (this == FadeIn) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(duration).start();
        } else {
            view.setTranslationY(view.getResources().getDisplayMetrics().heightPixels);
            view.animate().translationY(0f).setDuration(duration).start();
        }
    }
}
