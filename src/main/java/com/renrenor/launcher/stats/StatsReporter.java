package com.renrenor.launcher.stats;

import android.os.Bundle;

/**
 * Hands the launcher's events to the analytics engine.
 */
public class StatsReporter {
    public void report(int eventId, Bundle extras) {
        alex.core.StatsLogger.get().log(eventId, extras);
    }
}
