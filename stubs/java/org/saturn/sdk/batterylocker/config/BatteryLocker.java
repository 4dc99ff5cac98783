// Stand-in for the battery-locker SDK's entry point: keeps the context it is given.
package org.saturn.sdk.batterylocker.config;

import android.content.Context;

public final class BatteryLocker {
    public static Context context;

    private BatteryLocker() {
    }

    public static void init(Context context) {
        BatteryLocker.context = context;
    }
}
