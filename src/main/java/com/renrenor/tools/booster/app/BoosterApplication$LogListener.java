package com.renrenor.tools.booster.app;

import android.os.Bundle;

import com.stats.EventStats;

import org.bridge.analytics.ModuleStats;

/**
 * Sends module stats to EventStats.
 */
final class BoosterApplication$LogListener implements ModuleStats.Logger{final BoosterApplication outer;

    BoosterApplication$LogListener
            (final BoosterApplication application) {
        super();
        outer=application;
    }

    @Override
    public final void logEvent(int eventId, Bundle bundle) {
        EventStats.log(eventId, bundle);
    }

    /**
     * Realtime events take the same path as ordinary ones. They get no separate handling.
     */
    @Override
    public final void logRealtimeEvent(int eventId, Bundle bundle) {
        EventStats.log(eventId, bundle);
    }
}
