/*
 * Thin wrappers over the given context's default SharedPreferences. Each getter returns the
 * caller's default for a missing key, and each setter uses apply, so it returns before the disk
 * write while later reads already see the new value.
 */
package com.renrenor.global.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings, all in the default preferences file.
 */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // This is a different file from the engine's "alex_prefs", so the same key can hold
        // different values in each.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        // A key stored with another type, such as a long, throws ClassCastException here instead
        // of returning the default.
        return prefs(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void setLong(Context context, String key, long value) {
        // A value stored here must be read back with getLong, because getInt on this key throws.
        prefs(context).edit().putLong(key, value).apply();
    }
}
