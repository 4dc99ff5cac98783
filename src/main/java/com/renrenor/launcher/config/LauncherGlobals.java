package com.renrenor.launcher.config;

import android.content.Context;

/**
 * Process-wide values the application sets while it starts.
 */
public final class LauncherGlobals {
    public static String packageName;
    public static Context context;
    public static boolean isMonitorProcess;

    private LauncherGlobals() {
    }
}
