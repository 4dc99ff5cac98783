// Stand-in for the Saturn SDKs' process config: the app sets which process this is and which
// features run; its screen receiver tells the screen monitor of screen on/off.
package org.saturn.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class SaturnProcessConfig {
    private static SaturnProcessConfig instance;
    private static Context context;

    public String processName;
    public boolean isMainProcess;
    public boolean isMonitorProcess;
    public boolean screenMonitorEnabled;
    public boolean quitAppEnabled;
    public boolean appExitEnabled;
    public boolean callShowEnabled;
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SaturnHandlers.getInstance().screenMonitor.onScreenChanged(Intent.ACTION_SCREEN_ON.equals(intent.getAction()));
        }
    };

    /** Keeps the latest context: the one of the application that asks. */
    public static synchronized SaturnProcessConfig getInstance(Context context) {
        SaturnProcessConfig.context = context;
        if (instance == null) {
            instance = new SaturnProcessConfig();
        }
        return instance;
    }

    /** True when the config exists and any of its features is on. */
    public static boolean isEnabled() {
        SaturnProcessConfig c = instance;
        return c != null && (c.screenMonitorEnabled || c.quitAppEnabled || c.appExitEnabled || c.callShowEnabled);
    }

    public static Context getContext() {
        return context;
    }
}
