package com.renrenor.launcher.stats.alex;

import android.os.Bundle;

/**
 * Logs an SDK event with its name to the analytics engine.
 */
public final class AlexEventLogger {
    private AlexEventLogger() {
    }

    public static void log(int eventId, String name, Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
        bundle.putString("name_s", name);
        alex.core.StatsLogger.get().log(eventId, bundle);
    }
}
