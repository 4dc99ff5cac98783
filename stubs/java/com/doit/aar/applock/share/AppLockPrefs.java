// Stand-in for the app-lock library's settings, kept in its preferences file "applock_prefs".
package com.doit.aar.applock.share;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppLockPrefs {
    private AppLockPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("applock_prefs", 0);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    /** Stores an Integer as an int, anything else as its string. */
    public static void putValue(Context context, String key, Object value) {
        if (value instanceof Integer) {
            prefs(context).edit().putInt(key, (Integer) value).apply();
        } else {
            putString(context, key, String.valueOf(value));
        }
    }
}
