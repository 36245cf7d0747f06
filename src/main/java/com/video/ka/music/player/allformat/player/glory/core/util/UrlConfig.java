package com.video.ka.music.player.allformat.player.glory.core.util;

import android.content.Context;

import com.video.ka.music.player.allformat.player.glory.R;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;

/**
 * The server's addresses. The base URL is the string resource base_url; the system property
 * "glory.base.url" overrides it (tests point the app at a server on a free port).
 */
public class UrlConfig {

    public static String getBaseUrl() {
        String url = System.getProperty("glory.base.url");
        if (url == null || url.isEmpty()) {
            url = BaseApplication.getAppContext().getString(R.string.base_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getMallUrl() {
        return getBaseUrl() + "h5/mall";
    }

    public static String getMiaoshaUrl() {
        return getBaseUrl() + "h5/miaosha";
    }

    public static String buildFreeGetUrl(Context context, UserBean user) {
        return getBaseUrl() + "h5/freeget?pid=" + user.getPid() + "&utoken=" + user.getUtoken()
                + "&imei=" + AppUtils.getImei(context);
    }

    /** The free-draw page for a visitor who has not signed in. */
    public static String getFreeGetUrl() {
        return getBaseUrl() + "h5/freeget";
    }
}
