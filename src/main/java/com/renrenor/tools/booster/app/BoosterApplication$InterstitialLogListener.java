package com.renrenor.tools.booster.app;

import android.os.Bundle;

import com.glue.app.stats.AdStats;

import org.saturn.stark.interstitial.base.InterstitialLog;

/**
 * Interstitial events and status bundles are routed to AdStats the same way as StarkLog.
 */
final class BoosterApplication$InterstitialLogListener implements InterstitialLog.Listener{final BoosterApplication outer;

    BoosterApplication$InterstitialLogListener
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
