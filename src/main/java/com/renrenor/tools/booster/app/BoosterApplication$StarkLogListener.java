package com.renrenor.tools.booster.app;

import android.os.Bundle;

import com.glue.app.stats.AdStats;

import org.saturn.stark.core.StarkLog;

/**
 * Both id-tagged events and status bundles from StarkLog go to AdStats.
 */
final class BoosterApplication$StarkLogListener implements StarkLog.Listener{final BoosterApplication outer;

    BoosterApplication$StarkLogListener
            (final BoosterApplication application) {
        super();
        outer =application;
    }

    @Override
    public final void onEvent(int i, Bundle bundle) {
        AdStats.log(i, bundle);
    }

    @Override
    public final void onStatus(Bundle bundle) {
        AdStats.log(bundle);
    }
}
