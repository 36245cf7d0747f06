package com.video.ka.music.player.allformat.player.glory.core.bean.convert;

import lombok.Getter;
import lombok.Setter;

/** A converted Pinduoduo item: its promotion links. */
@Getter
@Setter
public class ConvertPddBean {
    private String url, shortUrl, mobileUrl, mobileShortUrl;
}
