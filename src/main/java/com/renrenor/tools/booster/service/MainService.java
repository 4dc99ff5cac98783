package com.renrenor.tools.booster.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The app's main service. Started at application start; its binder is the one BinderManager
 * shares between the app's processes.
 */
public class MainService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
