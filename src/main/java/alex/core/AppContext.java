package alex.core;

import android.content.Context;

/**
 * The application context the engine was attached with.
 */
public final class AppContext {
    private static volatile Context context;

    public static void set(Context app) {
        context = app;
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return get();
    }
}
