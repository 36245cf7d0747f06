package com.video.ka.music.player.allformat.player.glory.core.listener;

import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.video.ka.music.player.allformat.player.glory.core.callback.ItemClickListener;

/**
 * Tangram click support: every cell click is handed on to the listener with the cell and its
 * position in its card.
 */
public class BackToTopListener extends SimpleClickSupport {
    private ItemClickListener listener;

    public BackToTopListener(ItemClickListener listener) {
        this.listener = listener;
        setOptimizedMode(true);
    }

    @Override
    public void defaultClick(View targetView, BaseCell cell, int eventType) {
        listener.onItemClick(targetView, cell, cell.pos);
    }
}
