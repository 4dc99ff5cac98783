// Stand-in for the notification-cleaner SDK: its switch is a preference.
package org.mimas.notify.clean.core;

import android.content.Context;

public final class NotifyCleanManager {
    private final Context context;

    private NotifyCleanManager(Context context) {
        this.context = context;
    }

    public static NotifyCleanManager getInstance(Context context) {
        return new NotifyCleanManager(context);
    }

    public boolean isEnabled() {
        return context.getSharedPreferences("notify_clean", 0).getBoolean("enable", false);
    }
}
