package com.video.ka.music.player.allformat.player.glory.core.callback.data;

/**
 * Two-step notification: onSuccess when the work completes and onFailure when it cannot be done.
 */
public interface CompletionListener {

    void onFailure();

    void onSuccess();
}
