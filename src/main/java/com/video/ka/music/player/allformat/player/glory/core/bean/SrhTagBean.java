/*
 * A search-history keyword stored in Realm. The keyword is the primary key, so each keyword is
 * stored at most once.
 */
package com.video.ka.music.player.allformat.player.glory.core.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

/** A keyword of the search history. */
@Getter
@Setter
public class SrhTagBean extends RealmObject {
    @PrimaryKey
    private String keyword;
    private long time;
}
