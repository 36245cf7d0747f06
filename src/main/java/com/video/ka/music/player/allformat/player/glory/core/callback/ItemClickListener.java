package com.video.ka.music.player.allformat.player.glory.core.callback;

import android.view.View;

import ui.widget.list.adapter.item.ListItem;

/**
 * Called with the clicked view, its ListItem and an int color value.
 */
public interface ItemClickListener {

    void onItemClick(View view, ListItem item, int color);
}
