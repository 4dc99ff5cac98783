// Stand-in for the stats glue's daemon-event logger: hands events to the analytics engine.
package com.stats;

import android.os.Bundle;

public final class LachesisStats {
    private LachesisStats() {
    }

    public static void log(int eventId, Bundle extras) {
        alex.core.StatsLogger.get().log(eventId, extras);
    }
}
