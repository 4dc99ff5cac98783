/*
 * Returns the system NotificationManager for a context, fetched through getSystemService and cast.
 */
package com.renrenor.tools.booster.cpu.ui;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    private NotificationHelper() {
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
