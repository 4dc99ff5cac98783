// Stand-in for the common library's app properties: "app_version" is the package's version name
// and "app_build" its version code, both read from the PackageManager.
package org.interlaken.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppProps {
    private AppProps() {
    }

    public static String get(Context context, String key) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if ("app_version".equals(key)) {
                return info.versionName;
            }
            if ("app_build".equals(key)) {
                return String.valueOf(info.versionCode);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
