package analytics.core;

import alex.dispatch.SessionState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.alex.analytics.AlexCore;
import org.alex.analytics.AlexOption;

/**
 * The app's face of the analytics engine.
 */
public final class Analytics {
    /**
     * Starts the engine, once per process.
     */
    public static void attach(Context app) {
        SessionState.start(app);
    }

    public static void setOption(AlexOption option, int value) {
        if (option == AlexOption.ENABLE_ALEX) {
            SessionState.setActive(value == 1);
        }
    }

    /**
     * Registers an instance of the receiver for connectivity changes.
     */
    public static void setReceiver(Context context, Class<? extends BroadcastReceiver> cls) {
        try {
            context.registerReceiver(cls.newInstance(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (ReflectiveOperationException ignored) {
            // a receiver class without a public no-argument constructor is not registered
        }
    }

    public static void setStatusProvider(AlexCore.StatusProvider provider) {
        SessionState.setStatusProvider(provider);
    }
}
