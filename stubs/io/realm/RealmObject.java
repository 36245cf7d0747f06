/* Stand-in for Realm's RealmObject (see Realm): the base of a stored model; knows the store that holds it. */
package io.realm;

public abstract class RealmObject {
    transient Realm realm;
}
