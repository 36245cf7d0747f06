package com.video.ka.music.player.allformat.player.glory.core.cache;

import com.video.ka.music.player.allformat.player.glory.core.bean.convert.DtkDetailBean;

import io.realm.Realm;

/**
 * Item details fetched from the server, kept by sid so that a detail opened again needs no request.
 */
public class DtkDetailCache {
    private final Realm realm = Realm.getDefaultInstance();

    /** A detached copy of the detail of this item, or null when none is cached. */
    public DtkDetailBean find(String sid) {
        DtkDetailBean detail = realm.where(DtkDetailBean.class).equalTo("goodsId", sid).findFirst();
        return detail == null ? null : realm.copyFromRealm(detail);
    }

    public void save(DtkDetailBean detail) {
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(detail));
    }

    public void close() {
        realm.close();
    }
}
