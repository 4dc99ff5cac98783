// Stand-in for the device-id SDK's id queries: the ids come from the device's settings and build.
package org.homeplanet.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Arrays;
import java.util.List;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static List<String> getIdList(Context context) {
        return Arrays.asList(getPrimaryId(context), getSecondaryId(context));
    }

    public static String getPrimaryId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSecondaryId(Context context) {
        return Build.FINGERPRINT;
    }
}
