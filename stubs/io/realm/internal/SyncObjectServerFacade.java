/* Stand-in for Realm's SyncObjectServerFacade (see io.realm.Realm): the context Realm.init was given. */
package io.realm.internal;

import android.content.Context;

import io.realm.Realm;

public class SyncObjectServerFacade {
    public static Context getApplicationContext() {
        return Realm.getApplicationContext();
    }
}
