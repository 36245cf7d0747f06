package com.video.ka.music.player.allformat.player.glory.core.bean;

import lombok.Getter;
import lombok.Setter;

/** A guide card: short title, long title, icon resource and the page it opens. */
@Getter
@Setter
public class SchoolBean {
    private String stitle, ltitle, link;
    private int resid;
}
