/* Stand-in for Realm's RealmChangeListener (see Realm): receives the results of a query. */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
