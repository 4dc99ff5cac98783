package com.renrenor.tools.booster.call.monitor;

import android.content.Context;
import android.telephony.PhoneStateListener;

/**
 * Keeps the phone's current call state. The application registers the listener with
 * TelephonyManager.
 */
public final class CallStateMonitor {
    private static CallStateMonitor instance;

    public final Context context;
    /** One of TelephonyManager.CALL_STATE_*. */
    public volatile int callState;
    public final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            callState = state;
        }
    };

    private CallStateMonitor(Context context) {
        this.context = context;
    }

    /** One monitor per application. */
    public static synchronized CallStateMonitor getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CallStateMonitor(context.getApplicationContext());
        }
        return instance;
    }
}
