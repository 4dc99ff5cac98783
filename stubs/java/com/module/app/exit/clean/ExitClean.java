// Stand-in for the quit-clean module: its switch is a preference.
package com.module.app.exit.clean;

import android.content.Context;

public final class ExitClean {
    private ExitClean() {
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("exit_clean", 0).getBoolean("enable", false);
    }
}
