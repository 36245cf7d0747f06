package com.video.ka.music.player.allformat.player.glory.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;

/** App-wide helpers: package info, sizes, settings kept in preferences, toasts and links. */
public class AppUtils {

    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 1 : info.versionCode;
    }
}
