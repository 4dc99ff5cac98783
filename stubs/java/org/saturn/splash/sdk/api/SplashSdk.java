// Stand-in for the splash SDK: keeps the info provider, jump listener and logger the app sets.
package org.saturn.splash.sdk.api;

import org.saturn.splash.sdk.stats.EventLogger;

public final class SplashSdk {
    public static ClientInfoProvider infoProvider;
    public static JumpListener jumpListener;
    public static EventLogger eventLogger;

    private SplashSdk() {
    }
}
