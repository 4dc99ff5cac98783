// Stand-in for the crash-report SDK: keeps the config and, on an uncaught exception, has the
// config build and log the report before the previous handler runs. It uploads nothing.
package crash.core;

import android.content.Context;

import org.hera.crash.CrashConfig;

public final class HeraCrash {
    public static CrashConfig config;
    private static Thread.UncaughtExceptionHandler previous;
    private static final Thread.UncaughtExceptionHandler HANDLER = (thread, e) -> {
        config.report(e);
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    };

    private HeraCrash() {
    }

    public static synchronized void init(Context context, CrashConfig crashConfig) {
        config = crashConfig;
        if (Thread.getDefaultUncaughtExceptionHandler() != HANDLER) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(HANDLER);
        }
    }
}
