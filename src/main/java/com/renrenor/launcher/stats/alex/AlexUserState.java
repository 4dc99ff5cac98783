package com.renrenor.launcher.stats.alex;

import android.content.Context;

/**
 * Whether this process serves a user on the first launch, kept for the analytics reports.
 */
public final class AlexUserState {
    public static Context context;
    public static boolean isNewUser;

    private AlexUserState() {
    }

    public static void init(Context context, boolean isNewUser) {
        AlexUserState.context = context;
        AlexUserState.isNewUser = isNewUser;
    }
}
