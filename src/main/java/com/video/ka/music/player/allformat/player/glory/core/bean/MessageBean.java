package com.video.ka.music.player.allformat.player.glory.core.bean;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/** A product message kept on the device; state 0 is unread. */
@Getter
@Setter
public class MessageBean extends RealmObject {
    private String sid, sname, sicon, date;
    private float sprice, syprice, coupon;
    private int state;
}
