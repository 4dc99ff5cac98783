// Stand-in for the Saturn SDK's manager: one instance holding the application context.
package org.saturn.sdk.manager;

import android.content.Context;

public final class SaturnSdkManager {
    private static SaturnSdkManager instance;
    public final Context context;

    private SaturnSdkManager(Context context) {
        this.context = context;
    }

    public static synchronized SaturnSdkManager getInstance(Context context) {
        if (instance == null) {
            instance = new SaturnSdkManager(context.getApplicationContext());
        }
        return instance;
    }
}
