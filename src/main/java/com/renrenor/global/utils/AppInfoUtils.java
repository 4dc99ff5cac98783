package com.renrenor.global.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Facts about installed packages, read from the PackageManager.
 */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** A new user installed this version fresh: it was never updated over an older install. */
    public static boolean isNewUser(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            return false;
        }
    }

    /** The version code of the package, -1 when it is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }
}
