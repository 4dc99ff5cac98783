// Stand-in for the app-lock module's utilities: the lock counts as enabled when the app-lock
// settings say so.
package com.doit.aar.applock.utils;

import android.content.Context;

import com.doit.aar.applock.share.AppLockPrefs;

public final class AppLockUtils {
    private AppLockUtils() {
    }

    public static boolean isAppLockEnabled(Context context) {
        return AppLockPrefs.getBoolean(context, "key_applock_enabled", false);
    }
}
