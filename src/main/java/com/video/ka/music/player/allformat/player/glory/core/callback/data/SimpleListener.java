package com.video.ka.music.player.allformat.player.glory.core.callback.data;

import com.video.ka.music.player.allformat.player.glory.core.callback.ItemListener;

/**
 * Makes onSuccess and onError no-ops; onStart runs onTick, so subclasses implement either.
 */
public abstract class SimpleListener<T> extends ItemListener<T> {

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onStart() {
        onTick();
    }

    public void onTick() {

    }
}
