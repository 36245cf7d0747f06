package com.video.ka.music.player.allformat.player.glory.core.bean.user;

import lombok.Getter;
import lombok.Setter;

/** A withdrawal: ctime when, dmoney how much, dstatus its state, qcode the code it gave. */
@Getter
@Setter
public class ExchargeBean {
    private String ctime, dmoney, qcode;
    private int dstatus;
}
