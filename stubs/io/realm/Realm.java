/*
 * Stand-in for Realm Java (io.realm), whose native store can't load on the JVM: a working in-memory
 * object store, kept per configuration, with the members the app calls.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> tables;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Map<Class<?>, List<RealmObject>> store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new HashMap<>();
                STORES.put(configuration.getRealmFileName(), store);
            }
            tables = store;
        }
    }

    public static void init(Context context) {
        // A process starts with the stores it finds on disk; this one keeps none, so every start is fresh.
        synchronized (STORES) {
            STORES.clear();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    /** Runs the transaction with the store locked, so other threads see all of it or none. */
    public void executeTransaction(Transaction transaction) {
        synchronized (STORES) {
            transaction.execute(this);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(rows(clazz));
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        @SuppressWarnings("unchecked")
        E copy = (E) copy(object, null);
        synchronized (STORES) {
            copy.realm = this;
            table(object.getClass()).add(copy);
        }
        return copy;
    }

    /** Updates the stored object with the same primary key, or stores a copy when there is none. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Field key = primaryKey(object.getClass());
        synchronized (STORES) {
            if (key != null) {
                Object value = get(object, key.getName());
                for (RealmObject row : table(object.getClass())) {
                    if (RealmQuery.same(get(row, key.getName()), value)) {
                        @SuppressWarnings("unchecked")
                        E stored = (E) copy(object, row);
                        return stored;
                    }
                }
            }
            return copyToRealm(object);
        }
    }

    /** An unmanaged copy, which stays as it is whatever the store does later. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        @SuppressWarnings("unchecked")
        E copy = (E) copy(object, null);
        return copy;
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (STORES) {
            for (RealmObject row : table(clazz)) {
                row.realm = null;
            }
            table(clazz).clear();
        }
    }

    @Override
    public void close() {
        // The objects stay in the store until they are deleted; an instance holds nothing else.
    }

    void remove(RealmObject object) {
        synchronized (STORES) {
            table(object.getClass()).remove(object);
            object.realm = null;
        }
    }

    private List<RealmObject> rows(Class<?> clazz) {
        synchronized (STORES) {
            return new ArrayList<>(table(clazz));
        }
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The model's own fields, below RealmObject. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Copies every field of from into to (a new object of its class when to is null). */
    private static RealmObject copy(RealmObject from, RealmObject to) {
        try {
            if (to == null) {
                java.lang.reflect.Constructor<? extends RealmObject> constructor =
                        from.getClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                to = constructor.newInstance();
            }
            for (Field field : fields(from.getClass())) {
                Object value = field.get(from);
                if (value instanceof RealmList) {
                    value = new RealmList<>((RealmList<?>) value);
                }
                field.set(to, value);
            }
            return to;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(from.getClass().getName() + " can't be copied", e);
        }
    }

    static Object get(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                try {
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        throw new IllegalArgumentException("no field " + fieldName);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }
}
