/*
 * Reads and writes int, long and boolean settings in one private SharedPreferences file named by
 * NAME. Every call fetches that file afresh through prefs(). Writes use apply(), so later reads
 * see the value at once while the disk write happens in the background.
 */
package com.video.ka.music.player.allformat.player.glory.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own settings, kept in one SharedPreferences file; a missing value reads as 0 or false. */
public class PrefUtils {
    private static final String NAME = "app_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Use this to tell a stored 0 or false apart from a missing key, since the getters below
     * return those same defaults.
     */
    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static void put(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A key must be read with the getter that matches the put it was stored with; a mismatch
     * throws ClassCastException.
     */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}
