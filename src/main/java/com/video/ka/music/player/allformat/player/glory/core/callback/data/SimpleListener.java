/*
 * Empty onSuccess and onError defaults leave onStart as the only method subclasses must implement.
 */
package com.video.ka.music.player.allformat.player.glory.core.callback.data;

import com.video.ka.music.player.allformat.player.glory.core.callback.ItemListener;

public abstract class SimpleListener<T> extends ItemListener<T> {

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onError() {

    }
}
