// Stand-in for the app-exit SDK: keeps its context, handler and usage-access notify text; its
// switch is read from the settings it is given.
package org.enceladus.appexit.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.glue.app.impl.AppExitHandler;

public final class AppExit {
    public static Context context;
    public static AppExitHandler handler;
    public static String usageNotifyTitle;
    public static String usageNotifySummary;

    private AppExit() {
    }

    public static void setUsageNotifyText(String title, String summary) {
        usageNotifyTitle = title;
        usageNotifySummary = summary;
    }

    public static void init(Context context) {
        AppExit.context = context;
    }

    public static void setHandler(AppExitHandler handler) {
        AppExit.handler = handler;
    }

    public static boolean isEnabled(SharedPreferences settings) {
        return settings.getBoolean("enable", false);
    }
}
