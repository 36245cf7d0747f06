package com.video.ka.music.player.allformat.player.glory.core.callback;

import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * Called with the clicked view, its Tangram cell and the cell's position.
 */
public interface ItemClickListener {

    void onItemClick(View view, BaseCell cell, int position);
}
