// Stand-in for the smart-locker SDK's status provider (a top-level class of this name, as the app
// writes it): adds the locker's state to the status report.
package org.saturn.sdk.locker;

import android.os.Bundle;

import org.bridge.analytics.ModuleStats;

public final class SmartLocker$1 implements ModuleStats.StatusProvider {
    private final SmartLocker locker;

    public SmartLocker$1(SmartLocker locker) {
        this.locker = locker;
    }

    @Override
    public void fillStatus(Bundle values) {
        values.putString("smart_locker_enable_s", locker.isEnabled() ? "1" : "0");
    }
}
