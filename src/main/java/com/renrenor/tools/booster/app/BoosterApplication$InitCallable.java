package com.renrenor.tools.booster.app;

import android.content.Context;

import java.util.concurrent.Callable;

import org.saturn.stark.data.StarkConfig;
import org.saturn.stark.data.StarkRuntime;
import org.saturn.stark.factory.DefaultInitializer;

/**
 * Sets up the Stark runtime config on the background executor. Any exception is swallowed, and the
 * result is always null.
 */
final class BoosterApplication$InitCallable implements Callable < Object >{
    final BoosterApplication outer;

    BoosterApplication$InitCallable(
            final BoosterApplication application) {
        super();
        outer =application;
    }

    @Override
    public final Object call() throws Exception {
        try {
            Context appContext = outer.getApplicationContext();
            StarkConfig.Builder config = new StarkConfig.Builder();
            config.initializer = new DefaultInitializer();
            StarkRuntime.config = new StarkConfig(config);
            // The initializer is called only when the built options carry one.
            if (StarkRuntime.config.options.initializer != null) {
                StarkRuntime.config.options.initializer.init(appContext.getApplicationContext());
            }
        } catch (Exception ignore) {
        }
        return null;
    }
}
