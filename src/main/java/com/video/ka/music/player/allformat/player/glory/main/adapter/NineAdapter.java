package com.video.ka.music.player.allformat.player.glory.main.adapter;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.core.bean.ZtkBean;
import com.video.ka.music.player.allformat.player.glory.other.GuessAdapter;

import java.util.List;

/**
 * Nine-yuan items: a ZtkBean is a guessed item, shown on the same card.
 */
public class NineAdapter extends GuessAdapter<ZtkBean> {

    public NineAdapter(int layoutResId, @Nullable List<ZtkBean> data) {
        super(layoutResId, data);
    }
}
