/*
 * Holds one eagerly created instance that no outside code can construct.
 */
package com.video.ka.music.player.allformat.player.glory.core.base;

public final class SingletonHolder {
    public final static SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
