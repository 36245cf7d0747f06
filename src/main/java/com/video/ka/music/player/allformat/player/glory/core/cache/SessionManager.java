package com.video.ka.music.player.allformat.player.glory.core.cache;

import com.video.ka.music.player.allformat.player.glory.core.bean.ActiveBean;

import io.realm.Realm;

/**
 * The activation record. While one is stored, the app does not activate again.
 */
public class SessionManager {

    /** The stored activation, or null when the app has not been activated. */
    public Object getSession() {
        try (Realm realm = Realm.getDefaultInstance()) {
            ActiveBean session = realm.where(ActiveBean.class).findFirst();
            return session == null ? null : realm.copyFromRealm(session);
        }
    }

    /** Stores the activation in place of any earlier one. */
    public void submitActive(ActiveBean bean) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.delete(ActiveBean.class);
                r.copyToRealm(bean);
            });
        }
    }
}
