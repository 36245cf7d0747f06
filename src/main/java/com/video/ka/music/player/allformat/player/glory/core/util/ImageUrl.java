package com.video.ka.music.player.allformat.player.glory.core.util;

import android.text.TextUtils;

/** Asks the image CDN for a square copy of a picture: "a.jpg" at 310 becomes "a.jpg_310x310.jpg". */
public class ImageUrl {

    public static String resize(String url, int size) {
        if (TextUtils.isEmpty(url) || url.contains("_" + size + "x" + size)) {
            return url;
        }
        return url + "_" + size + "x" + size + ".jpg";
    }
}
