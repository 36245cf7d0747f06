package com.video.ka.music.player.allformat.player.glory.core.bean.rotary;

import lombok.Getter;
import lombok.Setter;

/** A prize of the wheel: zk the price, coupon the coupon, state 0 unclaimed, dtime/etime won and expiry dates. */
@Getter
@Setter
public class CopPrize {
    private String sid, sname, sicon, dtime, etime;
    private float zk, coupon;
    private int state;
}
