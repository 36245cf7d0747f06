/*
 * Receives raw response text; HttpCallback calls onResult before subclasses parse it.
 */
package com.video.ka.music.player.allformat.player.glory.core.callback;

public interface StringListener<T> {

    void onResult(String response);
}
