package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's VideoAllCallBack, which no served registry holds: the app only
 * clears it, so it declares no callbacks.
 */
public interface VideoAllCallBack {
}
