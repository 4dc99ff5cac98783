package com.renrenor.launcher.stats;

import android.content.Context;

/**
 * Logs launcher events through the reporter the application sets.
 */
public final class StatsLogger {
    private static StatsReporter reporter;

    private StatsLogger() {
    }

    public static void setReporter(StatsReporter reporter) {
        StatsLogger.reporter = reporter;
    }

    public static void logEvent(Context context, int eventId) {
        reporter.report(eventId, null);
    }
}
