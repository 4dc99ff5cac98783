// Stand-in for the notification-ads SDK: its switch is a preference.
package org.mimas.notify;

import android.content.Context;

public final class NotifyAdManager {
    private final Context context;

    private NotifyAdManager(Context context) {
        this.context = context;
    }

    public static NotifyAdManager getInstance(Context context) {
        return new NotifyAdManager(context);
    }

    public boolean isEnabled() {
        return context.getSharedPreferences("notify_ad", 0).getBoolean("enable", false);
    }
}
