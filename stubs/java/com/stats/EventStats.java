// Stand-in for the stats glue's module-event logger: hands events to the analytics engine.
package com.stats;

import android.os.Bundle;

public final class EventStats {
    private EventStats() {
    }

    public static void log(int eventId, Bundle extras) {
        alex.core.StatsLogger.get().log(eventId, extras);
    }
}
