package com.renrenor.tools.booster.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.renrenor.tools.booster.behavior.BehaviorUtils;

import java.util.HashMap;

/**
 * Syncs the user-behaviour counts: how many of the user's installed apps fall into each app
 * category. CoreService makes its handler and sends it message 102.
 */
public final class BehaviorSyncScheduler {
    private static BehaviorSyncScheduler instance;
    final Context context;
    public BehaviorSyncHandler handler;

    private BehaviorSyncScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BehaviorSyncScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new BehaviorSyncScheduler(context);
        }
        return instance;
    }

    /** Counts the installed non-system apps by category ("other" without one) and stores them. */
    void sync() {
        HashMap<String, Integer> counts = new HashMap<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                CharSequence title = ApplicationInfo.getCategoryTitle(context, info.category);
                String name = title == null ? "other" : title.toString();
                Integer count = counts.get(name);
                counts.put(name, count == null ? 1 : count + 1);
            }
        }
        BehaviorUtils.save(context, counts);
    }
}
