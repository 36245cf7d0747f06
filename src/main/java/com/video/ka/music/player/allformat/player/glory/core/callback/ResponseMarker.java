package com.video.ka.music.player.allformat.player.glory.core.callback;

/**
 * 网络请求marker
 */
public interface ResponseMarker {
}
