package com.renrenor.tools.booster.app;

import com.nox.ImageLoader;
import com.nox.NoxOptions;
import com.nox.glide.NoxGlide;
import com.stats.LongConfigReader;

import java.util.concurrent.TimeUnit;

final class BoosterApplication$NoxConfig extends NoxOptions {
    final BoosterApplication outer;

    BoosterApplication$NoxConfig
            (final BoosterApplication application) {
        super();
        outer=application;
    }

    /**
     * The config value is in seconds and is converted to milliseconds. The default is 4 h = 14,400
     * s = 14,400,000 ms.
     */
    @Override
    public final long getPopupIntervalMillis() {
        return LongConfigReader.getInstance(BoosterApplication.appContext).getLong("xal.download.dialog.popup.min.interval.in.s", TimeUnit.HOURS.toSeconds(4L)) * 1000L;
    }

    @Override
    public final ImageLoader getImageLoader() {
        return NoxGlide.getInstance();
    }
}
