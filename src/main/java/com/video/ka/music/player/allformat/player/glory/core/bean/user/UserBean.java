package com.video.ka.music.player.allformat.player.glory.core.bean.user;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

/** The signed-in user: pid and utoken identify it to the server, points are its cash-back points. */
@Getter
@Setter
public class UserBean extends RealmObject {
    @PrimaryKey
    private String pid;
    private String utoken, phone, wechat, zwechat;
    private Long points;
    private long loginTime;

    public long getPoints() {
        return points == null ? 0 : points;
    }
}
