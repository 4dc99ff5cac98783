package com.renrenor.tools.booster.app;

import com.stats.LongConfigReader;

import org.neptune.NeptuneOptions;
import org.neptune.bean.ServerInfo;
import org.neptune.event.EventLogger;

/**
 * Neptune options for the fixed process name given by BoosterApplication. The channel is reported
 * as null.
 */
final class BoosterApplication$NeptuneConfig extends NeptuneOptions {

    final BoosterApplication outer;

    BoosterApplication$NeptuneConfig(BoosterApplication application, String packageName) {
        super(packageName);
        this.outer=application;
    }

    @Override
    protected final EventLogger createLogger() {
        return new BoosterApplication$NeptuneConfig$1(this);
    }

    /**
     * Must match the version string given to the crash config in BoosterApplication.
     */
    @Override
    public final String getVersionName() {
        return "2.1.6.1002";
    }

    @Override
    public final String getChannel() {
        return null;
    }

    @Override
    public final ServerInfo getServerInfo() {
        return new ServerInfo("http://register1.service.example", "http://u.service.example", "/v1/r/ra", "/v2/c/u", "/v2/f/u");
    }

    /**
     * Downloads are on only when the value is exactly 1. The default is 1, so a missing key means
     * on.
     */
    @Override
    public final boolean isDownloadEnabled() {
        return LongConfigReader.getInstance(BoosterApplication.appContext).getLong("xal.download.app.fay.enable", 1L) == 1L;
    }
}
