package com.renrenor.tools.booster.app;

import android.os.Bundle;

import org.alex.analytics.biz.core.impl.BizLogger;
import org.neptune.event.EventLogger;

/**
 * Gets a BizLogger for each event's tag and logs the event's id and extras through it.
 */
final class BoosterApplication$NeptuneConfig$1 implements EventLogger {
    final BoosterApplication$NeptuneConfig outer;

    BoosterApplication$NeptuneConfig$1(BoosterApplication$NeptuneConfig outer) {
        this.outer=outer;
    }

    @Override
    public final void log(int event, String tag, Bundle extras) {
        BizLogger.get(tag, 0, false).log(event, extras);
    }
}
