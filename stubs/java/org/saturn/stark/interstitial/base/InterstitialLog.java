// Stand-in for the interstitial ad SDK's log hook: keeps the app's listener.
package org.saturn.stark.interstitial.base;

import android.os.Bundle;

public final class InterstitialLog {
    public interface Listener {
        void onEvent(int eventId, Bundle bundle);

        void onStatus(Bundle bundle);
    }

    public static Listener listener;

    private InterstitialLog() {
    }

    public static void setListener(Listener listener) {
        InterstitialLog.listener = listener;
    }
}
