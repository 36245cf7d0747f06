package com.video.ka.music.player.allformat.player.glory.core.base;

import c.c.c.g.b_2;

public final class SingletonHolder implements b_2 {
    public final static SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
