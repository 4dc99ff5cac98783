package com.renrenor.tools.booster.app;

import android.content.Context;

import com.renrenor.launcher.stats.StatsLogger;

import org.saturn.splash.sdk.stats.EventLogger;

/**
 * Forwards splash events to StatsLogger with the caller's context.
 */
final class BoosterApplication$SplashLogger implements EventLogger{
    final BoosterApplication outer;
    BoosterApplication$SplashLogger(BoosterApplication outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void log(Context context, int eventId) {
        StatsLogger.logEvent(context, eventId);
    }
}
