/*
 * Holds the screen width, height and layout unit, read once on the first getInstance call and kept
 * for the life of the process. Later size changes, such as rotation, are not picked up.
 */
package com.video.ka.music.player.allformat.player.glory.core.util;

import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;

/** The screen's size in pixels and the layout unit (see AppUtils.getScreenWidth). */
public class DisplayInfo {
    private static DisplayInfo instance;
    public int screenWidth;
    public int screenHeight;
    public int unitSize;

    public static DisplayInfo getInstance() {
        if (instance == null) {
            instance = new DisplayInfo();
            instance.screenWidth = BaseApplication.getScreenWidth();
            instance.screenHeight = BaseApplication.getScreenHeight();
            instance.unitSize = AppUtils.getScreenWidth(BaseApplication.getAppContext());
        }
        return instance;
    }
}
