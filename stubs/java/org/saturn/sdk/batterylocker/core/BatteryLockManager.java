// Stand-in for the battery-lock screen's manager: it keeps the time the screen last went off.
package org.saturn.sdk.batterylocker.core;

import android.content.Context;

public final class BatteryLockManager {
    public static long screenOffTime;

    private BatteryLockManager() {
    }

    public static void onScreenOff(Context context) {
        screenOffTime = System.currentTimeMillis();
    }
}
