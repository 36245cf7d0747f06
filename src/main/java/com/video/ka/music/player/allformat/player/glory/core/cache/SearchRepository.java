package com.video.ka.music.player.allformat.player.glory.core.cache;

import com.video.ka.music.player.allformat.player.glory.core.bean.SrhTagBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.DataCallback;

import io.realm.Realm;
import io.realm.Sort;

/**
 * The searched keywords, one record per keyword, with the time it was last searched.
 */
public class SearchRepository {

    /** Stores the tag stamped with the time; a keyword searched before keeps its one record. */
    public void addTag(SrhTagBean tag) {
        tag.setTime(System.currentTimeMillis());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(tag));
        }
    }

    /** Hands detached copies of the tags, last searched first, to onListSuccess. */
    public void queryTags(DataCallback<SrhTagBean> callback) {
        try (Realm realm = Realm.getDefaultInstance()) {
            callback.onListSuccess(realm.copyFromRealm(realm.where(SrhTagBean.class).sort("time", Sort.DESCENDING).findAll()));
        }
    }

    public void clearTags() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.delete(SrhTagBean.class));
        }
    }
}
