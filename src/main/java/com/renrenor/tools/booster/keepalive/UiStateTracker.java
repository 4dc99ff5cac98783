/*
 * Counts started activities across the whole application through one lifecycle listener on the
 * Application. It pushes a boolean to the callback when the count moves between zero and positive.
 * Only the start and stop hooks touch the count; the other hooks are required by the interface and
 * do nothing.
 */
package com.renrenor.tools.booster.keepalive;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Tells the callback whether any of the app's activities is started. The state changes when the
 * first activity starts and when the last one stops.
 */
public final class UiStateTracker implements Application.ActivityLifecycleCallbacks {
    public interface Callback {
        void setInUi(boolean isOn);

        boolean isInUi();
    }

    private final Callback callback;
    private int started;

    private UiStateTracker(Callback callback) {
        this.callback = callback;
    }

    /**
     * Each call registers a new tracker with its own count, so two calls report through both
     * trackers.
     */
    public static void init(Context context, Callback callback) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new UiStateTracker(callback));
    }

    private void update() {
        boolean inUi = started > 0;
        // The value is compared against the callback's own isInUi rather than a field here. Moving
        // between activities usually runs the new one's onStart before the old one's onStop, so
        // the count goes 1, 2, 1 and setInUi is not called.
        if (callback.isInUi() != inUi) {
            callback.setInUi(inUi);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        update();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
        update();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
