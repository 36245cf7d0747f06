/* Stand-in for Realm's RealmResults (see Realm): the objects a query found, in its order. */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(new ArrayList<>(rows));
    }

    /**
     * No write transaction is needed here; Realm throws IllegalStateException outside one.
     */
    public boolean deleteAllFromRealm() {
        for (E row : rows) {
            if (row.realm != null) {
                row.realm.remove(row);
            }
        }
        boolean deleted = !rows.isEmpty();
        rows.clear();
        return deleted;
    }
}
