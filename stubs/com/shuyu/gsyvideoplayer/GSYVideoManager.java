/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager, which no served registry holds: the stand-in
 * players play nothing, so there is nothing to release.
 */
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    public static void releaseAllVideos() {
    }
}
