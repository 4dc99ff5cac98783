package com.renrenor.tools.booster.ui;

import android.content.Context;

/**
 * Holds the application context for UI code.
 */
public final class UiContext {
    public static Context context;

    private UiContext() {
    }

    public static void init(Context context) {
        UiContext.context = context;
    }
}
