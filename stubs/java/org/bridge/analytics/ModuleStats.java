// Stand-in for the module-stats bridge: keeps the app's logger, and the status providers modules
// register, which fillStatus asks.
package org.bridge.analytics;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ModuleStats {
    public interface Logger {
        void logEvent(int eventId, Bundle bundle);

        void logRealtimeEvent(int eventId, Bundle bundle);
    }

    public interface StatusProvider {
        void fillStatus(Bundle values);
    }

    public static Logger logger;
    private static final Map<String, StatusProvider> providers = new LinkedHashMap<>();

    private ModuleStats() {
    }

    public static void setLogger(Logger logger) {
        ModuleStats.logger = logger;
    }

    public static synchronized void register(String module, StatusProvider provider) {
        providers.put(module, provider);
    }

    public static synchronized void fillStatus(Bundle values) {
        for (StatusProvider provider : providers.values()) {
            provider.fillStatus(values);
        }
    }
}
