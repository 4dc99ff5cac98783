package com.renrenor.launcher.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Launcher events, all handed to the analytics engine's event sink.
 */
public final class LauncherStatsUtils {
    private LauncherStatsUtils() {
    }

    public static void logEvent(Context context, int eventId) {
        alex.core.StatsLogger.get().log(eventId, new Bundle());
    }

    public static void logEventValue(Context context, int eventId, int value) {
        Bundle extras = new Bundle();
        extras.putInt("value", value);
        alex.core.StatsLogger.get().log(eventId, extras);
    }

    /** Logs the event at most once per calendar day (local time). */
    public static void logDailyEvent(Context context, int eventId) {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
        SharedPreferences prefs = context.getSharedPreferences("launcher_stats", 0);
        if (prefs.getInt("daily_" + eventId, 0) != day) {
            prefs.edit().putInt("daily_" + eventId, day).apply();
            logEvent(context, eventId);
        }
    }

    /** Adds the "key=value" pairs that go with a stats request: locale and first install time. */
    public static void collectExtras(Context context, List<String> extras) {
        extras.add("locale=" + Locale.getDefault());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            extras.add("install=" + info.firstInstallTime);
        } catch (Exception e) {
        }
    }
}
