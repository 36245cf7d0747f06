package com.video.ka.music.player.allformat.player.glory.core.cache;

import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.DataCallback;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The items the user has opened or collected, one record per sid: its collected and browsed flags,
 * the browse time (dtime) and the coupon links and token converted for it.
 */
public class CouponCache {
    private final Realm realm = Realm.getDefaultInstance();

    /** A detached copy of the first item whose field has this value, or null. */
    public WareBean findBy(String field, String value) {
        WareBean ware = realm.where(WareBean.class).equalTo(field, value).findFirst();
        return ware == null ? null : realm.copyFromRealm(ware);
    }

    /** Stores the item, replacing the record with the same sid. */
    public void save(WareBean ware) {
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(ware));
    }

    /** Marks the stored item collected or not; onSuccess, if any, runs afterwards. */
    public void setCollected(String sid, boolean collected, Realm.Transaction.OnSuccess onSuccess) {
        realm.executeTransaction(r -> {
            for (WareBean ware : r.where(WareBean.class).equalTo("sid", sid).findAll()) {
                ware.setCollected(collected);
            }
        });
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
    }

    /** Hands detached copies of the collected items to onListSuccess. */
    public void queryAll(DataCallback<WareBean> callback) {
        callback.onListSuccess(realm.copyFromRealm(realm.where(WareBean.class).equalTo("collected", true).findAll()));
    }

    /** Hands detached copies of the browsed items, newest first, to onListSuccess. */
    public void queryHistory(DataCallback<WareBean> callback) {
        RealmResults<WareBean> wares = realm.where(WareBean.class).equalTo("browsed", true)
                .sort("dtime", Sort.DESCENDING).findAll();
        callback.onListSuccess(realm.copyFromRealm(wares));
    }

    /** Takes the item out of the browsing history. */
    public void removeHistory(String sid) {
        realm.executeTransaction(r -> {
            for (WareBean ware : r.where(WareBean.class).equalTo("sid", sid).findAll()) {
                ware.setBrowsed(false);
            }
        });
    }

    /** Keeps the converted links and token with the stored item. */
    public void saveLinks(String sid, String crslink, String crllink, String crtoken) {
        realm.executeTransaction(r -> {
            for (WareBean ware : r.where(WareBean.class).equalTo("sid", sid).findAll()) {
                ware.setCrslink(crslink);
                ware.setCrllink(crllink);
                ware.setCrtoken(crtoken);
            }
        });
    }

    /** Un-collects every item; the browsing history stays. */
    public void clearAll() {
        realm.executeTransaction(r -> {
            for (WareBean ware : r.where(WareBean.class).equalTo("collected", true).findAll()) {
                ware.setCollected(false);
            }
        });
    }

    public void close() {
        realm.close();
    }
}
