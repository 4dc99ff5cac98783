// Stand-in for the uninstall-cleaner SDK: keeps its context and config; its switch is a
// preference.
package com.mimas.uninstall;

import android.content.Context;

import com.mimas.uninstall.config.UninstallConfig;

public final class Uninstall {
    public static Context context;
    public static UninstallConfig config;

    private Uninstall() {
    }

    public static void init(Context context, UninstallConfig config) {
        Uninstall.context = context;
        Uninstall.config = config;
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("uninstall", 0).getBoolean("enable", false);
    }
}
