// Stand-in for the glue's ad stats: hands ad events and status bundles to the analytics engine.
package com.glue.app.stats;

import android.os.Bundle;

public final class AdStats {
    /** Status bundles carry no event id of their own; they are logged under this one. */
    public static final int EVENT_AD_STATUS = 0;

    private AdStats() {
    }

    public static void log(int eventId, Bundle extras) {
        alex.core.StatsLogger.get().log(eventId, extras);
    }

    public static void log(Bundle status) {
        log(EVENT_AD_STATUS, status);
    }
}
