// Stand-in for the ad SDK's config: keeps what its builder holds.
package org.saturn.ad;

import com.mobile.ads.adapter.impl.AdStatsProvider;

public final class AdConfig {
    public final AdStatsProvider statsProvider;

    public AdConfig(Builder builder) {
        statsProvider = builder.statsProvider;
    }

    public static final class Builder {
        public AdStatsProvider statsProvider;
    }
}
