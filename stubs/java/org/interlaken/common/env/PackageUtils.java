// Stand-in for the common library's package helper: asks PackageManager.
package org.interlaken.common.env;

import android.content.Context;

public final class PackageUtils {
    private PackageUtils() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
