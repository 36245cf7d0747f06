/*
 * Switches the status bar's text and icons between dark and light from API 23 on. Only the
 * light-status-bar bit is changed, so the flags set by StatusBarUtils.apply survive whichever call
 * runs first.
 */
package com.video.ka.music.player.allformat.player.glory.core.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏文字和图标的颜色：浅色背景用深色文字
 */
public class StatusBarTextUtils {
    public static void setDarkText(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
