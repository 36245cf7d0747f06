package com.video.ka.music.player.allformat.player.glory.core.bean.user;

import lombok.Getter;
import lombok.Setter;

/** A red packet to exchange points for: ricon its picture, rcode the points it costs. */
@Getter
@Setter
public class GiftBean {
    private String ricon, rcode, rname;
}
