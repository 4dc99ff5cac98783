// Stand-in for the battery-locker SDK's config: keeps its builder's settings launcher and event
// callback.
package org.saturn.sdk.batterylocker.config;

import org.saturn.sdk.api.SettingsLauncher;
import org.saturn.sdk.stats.EventCallback;

public final class BatteryLockerConfig {
    public static BatteryLockerConfig instance;

    public final SettingsLauncher settingsLauncher;
    public final EventCallback eventCallback;

    public BatteryLockerConfig(Builder builder) {
        settingsLauncher = builder.settingsLauncher;
        eventCallback = builder.eventCallback;
    }

    public static final class Builder {
        public SettingsLauncher settingsLauncher;
        public EventCallback eventCallback;
    }
}
