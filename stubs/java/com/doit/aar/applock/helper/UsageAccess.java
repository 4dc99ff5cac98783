// Stand-in for the app-lock library's usage-access helper: supported when the device has the
// usage-access settings screen; granted per AppOpsManager.
package com.doit.aar.applock.helper;

import android.app.ActivityThread;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

public final class UsageAccess {
    private UsageAccess() {
    }

    public static boolean isSupported() {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        return !ActivityThread.currentApplication().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }
}
