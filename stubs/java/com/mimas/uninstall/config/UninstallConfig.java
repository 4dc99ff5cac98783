// Stand-in for the uninstall-cleaner SDK's config: keeps its builder's stats reporter.
package com.mimas.uninstall.config;

import com.glue.app.impl.UninstallStatsReporter;

public final class UninstallConfig {
    public final UninstallStatsReporter statsReporter;

    public UninstallConfig(Builder builder) {
        statsReporter = builder.statsReporter;
    }

    public static final class Builder {
        public UninstallStatsReporter statsReporter;
    }
}
