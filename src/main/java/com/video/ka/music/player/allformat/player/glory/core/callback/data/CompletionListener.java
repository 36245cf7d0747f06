package com.video.ka.music.player.allformat.player.glory.core.callback.data;

/**
 * Two-step notification: onStart when the work begins and onSuccess when it completes. There is no
 * failure callback.
 */
public interface CompletionListener {

    void onStart();

    void onSuccess();
}
