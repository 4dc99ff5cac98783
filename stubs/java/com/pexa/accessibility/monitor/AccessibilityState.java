// Stand-in for the accessibility helper: supported when the device has the accessibility
// settings screen; enabled when one of this app's services is in the enabled list.
package com.pexa.accessibility.monitor;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class AccessibilityState {
    private AccessibilityState() {
    }

    public static boolean isSupported() {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        return !ActivityThread.currentApplication().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isEnabled(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services != null && services.contains(context.getPackageName() + "/");
    }
}
