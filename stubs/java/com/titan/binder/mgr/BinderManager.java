// Stand-in for the binder-pool SDK that shares one binder between the app's processes: the app's
// callback names the service that hands out the binder, bind() binds to it from the main process
// and keeps the binder the service returns.
package com.titan.binder.mgr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BinderManager {
    /** Implemented by the app: the intent of its service whose onBind returns the shared binder. */
    public interface Callback {
        Intent getServiceIntent(Context context);
    }

    private static Callback callback;
    /** True in the process that hosts the binder service (init), which does not bind to itself. */
    private static boolean host;
    private static volatile IBinder service;

    private static final ServiceConnection CONNECTION = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = binder;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private BinderManager() {
    }

    /** Called first in each process's start, so the process is not the host until init(). */
    public static void setCallback(Callback callback) {
        BinderManager.callback = callback;
        host = false;
    }

    public static void init() {
        host = true;
    }

    public static void bind(Context context) {
        if (!host && callback != null) {
            context.getApplicationContext().bindService(callback.getServiceIntent(context), CONNECTION,
                    Context.BIND_AUTO_CREATE);
        }
    }

    public static IBinder getService(Context context) {
        return service;
    }

    public static boolean isConnected(Context context) {
        IBinder binder = service;
        return binder != null && binder.isBinderAlive();
    }
}
