// Stand-in for the ad SDK's globals: the app sets its context and config.
package org.saturn.ad;

import android.content.Context;

public final class AdSdk {
    public static Context context;
    public static AdConfig config;

    private AdSdk() {
    }
}
