/*
 * Stand-in for GSYVideoPlayer's VideoAllCallBack, which no served registry holds: the app only
 * clears it, so it declares no callbacks.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
