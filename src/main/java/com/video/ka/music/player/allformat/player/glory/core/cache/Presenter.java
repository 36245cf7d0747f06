package com.video.ka.music.player.allformat.player.glory.core.cache;

import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.DataCallback;

import io.realm.Realm;
import io.realm.Sort;

/**
 * The signed-in user in Realm, keyed by pid. The user read back is the one who logged in last.
 */
public class Presenter {
    private final Realm realm = Realm.getDefaultInstance();

    /** A detached copy of the stored user, or null when nobody is signed in. */
    public UserBean getUser() {
        UserBean user = realm.where(UserBean.class).sort("loginTime", Sort.DESCENDING).findFirst();
        return user == null ? null : realm.copyFromRealm(user);
    }

    /** Stores the user, replacing the record with the same pid; the callback, if any, hears onFinish or onError. */
    public void save(UserBean user, DataCallback<UserBean> callback) {
        try {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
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
