package com.video.ka.music.player.allformat.player.glory.core.cache;

import com.video.ka.music.player.allformat.player.glory.core.bean.MessageBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.DataCallback;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * The stored messages. A message whose state is 0 is unread.
 */
public class MessagePresenter {
    private final Realm realm = Realm.getDefaultInstance();

    /** Hands all stored messages, live, to the listener. */
    public void queryMessages(RealmChangeListener<RealmResults<MessageBean>> listener) {
        listener.onChange(realm.where(MessageBean.class).findAll());
    }

    /** Hands detached copies of the unread messages to onListSuccess. */
    public void getMessages(DataCallback<MessageBean> callback) {
        try {
            callback.onListSuccess(realm.copyFromRealm(realm.where(MessageBean.class).equalTo("state", 0).findAll()));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    public void release() {
        realm.close();
    }

    /** Stores the message (a copy from getMessages) as read, state 1. */
    public void markRead(MessageBean bean) {
        realm.executeTransaction(r -> {
            for (MessageBean stored : r.where(MessageBean.class).equalTo("sid", bean.getSid()).findAll())
                stored.setState(1);
        });
        bean.setState(1);
    }
}
