/*
 * Forwards stats events to StatsLogger after adding a fixed base to each id, so one listener
 * interface can log into a separate id range per owner.
 */
package com.jalriria.cleaner.result;

import android.content.Context;

import atlas.moses.stats.StatsListener;

import com.lanvavik.launcher.stats.StatsLogger;
import com.augeapps.fw.app.AppContext;

public final class EventReporter implements StatsListener {
    private final int eventBase;
    private final Context context;

    public EventReporter(int eventBase) {
        this.eventBase = eventBase;
        context = AppContext.get();
    }

    @Override
    public final void onEvent(int id) {
        // With a base of 2000, event id 5 is logged as 2005; the two-argument form below passes
        // its extra value through unchanged.
        StatsLogger.log(this.eventBase + id);
    }

    @Override
    public final void onEvent(int id, int extra) {
        StatsLogger.log(this.eventBase + id, extra);
    }
}
