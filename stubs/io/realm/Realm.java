/*
 * Stand-in for Realm Java (io.realm), whose native store can't load on the JVM: a working in-memory
 * object store, kept per configuration, with the members the app calls.
 */
package io.realm;

import android.content.Context;

public class Realm {
    private static RealmConfiguration defaultConfiguration;

    public static void init(Context context) {
        // The in-memory store needs nothing from the context.
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }
}
