// Stand-in for the app-exit SDK's monitor: owns the SDK's settings file "app_exit".
package org.enceladus.appexit.monitor;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppExitMonitor {
    public final SharedPreferences settings;

    private AppExitMonitor(Context context) {
        settings = context.getSharedPreferences("app_exit", 0);
    }

    public static AppExitMonitor getInstance(Context context) {
        return new AppExitMonitor(context);
    }
}
