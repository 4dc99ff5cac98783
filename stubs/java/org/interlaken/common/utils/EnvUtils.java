// Stand-in for the interlaken common library's environment checks (org.interlaken.common.utils).
package org.interlaken.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class EnvUtils {
    /** Alarms count as disabled while the system restricts the app in the background. */
    public static boolean isAlarmDisabled(Context context) {
        return Build.VERSION.SDK_INT >= 28
                && ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isBackgroundRestricted();
    }
}
