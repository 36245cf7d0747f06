package com.video.ka.music.player.allformat.player.glory.core.cache;

import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.DataCallback;

import io.realm.Realm;

/**
 * The signed-in user in Realm. One user is kept: saving a user replaces whoever was stored.
 */
public class Presenter {
    private final Realm realm = Realm.getDefaultInstance();

    /** A detached copy of the stored user, or null when nobody is signed in. */
    public UserBean getUser() {
        UserBean user = realm.where(UserBean.class).findFirst();
        return user == null ? null : realm.copyFromRealm(user);
    }

    /** Stores the user in place of the stored one; the callback, if any, hears onFinish or onError. */
    public void save(UserBean user, DataCallback<UserBean> callback) {
        try {
            realm.executeTransaction(r -> {
                r.delete(UserBean.class);
                r.copyToRealm(user);
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
            return;
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void removeUser(String pid) {
        realm.executeTransaction(r -> r.where(UserBean.class).equalTo("pid", pid).findAll().deleteAllFromRealm());
    }

    public void clearUser() {
        realm.executeTransaction(r -> r.delete(UserBean.class));
    }

    public void release() {
        realm.close();
    }
}
