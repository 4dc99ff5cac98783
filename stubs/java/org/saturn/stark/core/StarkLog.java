// Stand-in for the Stark ad SDK's log hook: keeps the app's listener.
package org.saturn.stark.core;

import android.os.Bundle;

public final class StarkLog {
    public interface Listener {
        void onEvent(int eventId, Bundle bundle);

        void onStatus(Bundle bundle);
    }

    public static Listener listener;

    private StarkLog() {
    }

    public static void setListener(Listener listener) {
        StarkLog.listener = listener;
    }
}
