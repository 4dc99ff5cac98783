// Stand-in for the task-manager module: it keeps the packages of the running processes, read from
// the ActivityManager, and drops a package when it is restarted (force-stopped).
package com.pexa.taskmanager;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TaskManagerHelper {
    public static final List<String> running = new CopyOnWriteArrayList<>();

    private TaskManagerHelper() {
    }

    public static void refresh(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        running.clear();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null) {
                    running.addAll(Arrays.asList(process.pkgList));
                }
            }
        }
    }

    public static void onPackageRestarted(Context context, String packageName) {
        running.remove(packageName);
    }
}
