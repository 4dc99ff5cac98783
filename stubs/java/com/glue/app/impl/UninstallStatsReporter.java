// Stand-in for the glue's uninstall stats reporter: hands events to the analytics engine.
package com.glue.app.impl;

import android.os.Bundle;

public final class UninstallStatsReporter {
    public void report(int eventId, Bundle extras) {
        alex.core.StatsLogger.get().log(eventId, extras);
    }
}
