// Stand-in for the ad SDK's settings: reads the SDK's preferences file "starkconfig_prefs".
package org.saturn.ad;

import android.content.Context;

public final class AdPrefs {
    private AdPrefs() {
    }

    public static long getLong(Context context, String key) {
        return context.getSharedPreferences("starkconfig_prefs", 0).getLong(key, 0L);
    }
}
