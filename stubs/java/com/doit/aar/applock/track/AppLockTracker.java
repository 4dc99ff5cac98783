// Stand-in for the app-lock library's tracker: keeps its context and its builder's report screen.
package com.doit.aar.applock.track;

import android.content.Context;

public final class AppLockTracker {
    public static AppLockTracker instance;

    public final Context context;
    public final Class<?> reportActivity;

    public AppLockTracker(Context context, Builder builder) {
        this.context = context;
        this.reportActivity = builder.reportActivity;
    }

    public static final class Builder {
        public Class<?> reportActivity;

        public static Builder create() {
            return new Builder();
        }
    }
}
