// Stand-in for the keep-alive daemon SDK: keeps the listener, the log switch and the daemons, and
// starts the services each daemon is given.
package com.lachesis.daemon;

import android.content.Context;
import android.content.Intent;

import com.lachesis.common.AlexListener;
import com.lachesis.common.DaemonParam;

public final class LachesisDaemonSDK {
    public static AlexListener alexListener;
    public static boolean logEnabled;
    public static DaemonParam[] daemons;

    private LachesisDaemonSDK() {
    }

    public static void setAlexListener(AlexListener listener) {
        alexListener = listener;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void startLachesisDaemon(Context context, DaemonParam[] params) {
        daemons = params;
        for (DaemonParam param : params) {
            for (String service : param.services) {
                context.startService(new Intent().setClassName(context, service));
            }
        }
    }
}
