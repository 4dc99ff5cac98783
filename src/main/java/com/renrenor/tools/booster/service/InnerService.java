package com.renrenor.tools.booster.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.renrenor.tools.booster.R;

/**
 * Raises a service's priority: the service goes foreground under NOTIFY_ID, then this service
 * takes the same id and leaves the foreground with it, which removes the notification while the
 * first service stays foreground.
 */
public class InnerService extends Service {
    static final int NOTIFY_ID = 10874;

    public static void start(Service service) {
        try {
            service.startForeground(NOTIFY_ID, notification(service));
            service.startService(new Intent(service, InnerService.class));
        } catch (Exception e) {
        }
    }

    private static Notification notification(Service service) {
        return new NotificationCompat.Builder(service).setSmallIcon(R.drawable.ic_notification_small_junk).build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            startForeground(NOTIFY_ID, notification(this));
            stopForeground(true);
        } catch (Exception e) {
        }
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
