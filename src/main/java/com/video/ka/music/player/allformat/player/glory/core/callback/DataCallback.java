/*
 * Empty default hooks let callers override only the single-item, list, error or finish events they
 * need.
 */
package com.video.ka.music.player.allformat.player.glory.core.callback;

import java.util.List;

public abstract class DataCallback<T> {

    public void onSuccess(T bean) {
    }

    public void onListSuccess(List<T> data) {
    }

    public void onError(Throwable e) {
    }

    public void onFinish() {
    }
}
