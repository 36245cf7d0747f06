package com.video.ka.music.player.allformat.player.glory.core.bean.user;

import lombok.Getter;
import lombok.Setter;

/**
 * A submitted order: oid the order number, dstatus its state (1 pending, 2 settled, 3 failed),
 * fmoney the paid amount, scode the points it earns, ctime/jtime submitted and settled times.
 */
@Getter
@Setter
public class OrderBean {
    private String oid, sname, sicon, fmoney, scode, ctime, jtime;
    private int dstatus, otype;
}
