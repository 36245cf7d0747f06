/*
 * Callback that must implement all three events: start, success with a value, and error.
 */
package com.video.ka.music.player.allformat.player.glory.core.callback;

public abstract class ItemListener<T> {

    public abstract void onSuccess(T t);

    public abstract void onError();

    public abstract void onStart();
}
