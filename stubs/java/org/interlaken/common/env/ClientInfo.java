// Stand-in for the common library's client info: the client id kept in preferences, the
// installer as channel, and the install age from PackageManager.
package org.interlaken.common.env;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

public final class ClientInfo {
    private ClientInfo() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("client_info", 0);
    }

    public static String getClientId(Context context, String def) {
        return prefs(context).getString("client_id", def);
    }

    public static void setClientId(Context context, String clientId) {
        prefs(context).edit().putString("client_id", clientId).apply();
    }

    public static String getChannel(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    /** True while the installed version is the first one: never updated. */
    public static boolean isNewInstall(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            return true;
        }
    }
}
