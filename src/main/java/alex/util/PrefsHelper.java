/*
 * Gives access to the engine's private preferences file through AppContext. Nothing here works
 * before AppContext.set has run.
 */
package alex.util;

import alex.core.AppContext;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The engine's own preferences file, "alex_prefs".
 */
public final class PrefsHelper {
    public static SharedPreferences getPrefs() {
        return AppContext.get().getSharedPreferences("alex_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public static int getInt(String key) {
        // A missing key reads as 0.
        return getPrefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        // apply writes to disk in the background, and a getInt right after it already sees the new
        // value.
        getEditor().putInt(key, value).apply();
    }
}
