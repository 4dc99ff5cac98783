// Stand-in for the stats glue's reporter of Saturn SDK events: hands them to the analytics engine.
package com.stats.ads;

import android.os.Bundle;

public final class SaturnEventReporter {
    public void report(int eventId, Bundle extras) {
        alex.core.StatsLogger.get().log(eventId, extras);
    }
}
