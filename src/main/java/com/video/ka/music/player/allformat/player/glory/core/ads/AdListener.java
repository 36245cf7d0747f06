/*
 * Empty default bodies let callers override only the ad events they need from AdManager.
 */
package com.video.ka.music.player.allformat.player.glory.core.ads;

import android.view.View;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdRenderFail(int errorCode, String msg) {
    }

    public void onAdRenderSuccess(View adView) {
    }
}
