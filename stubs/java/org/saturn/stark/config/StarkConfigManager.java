// Stand-in for the Stark ad SDK's config manager: load() reads the SDK's stored settings.
package org.saturn.stark.config;

import android.content.Context;

import java.util.Map;

public final class StarkConfigManager {
    private final Context context;
    public Map<String, ?> values;

    private StarkConfigManager(Context context) {
        this.context = context;
    }

    public static StarkConfigManager getInstance(Context context) {
        return new StarkConfigManager(context);
    }

    public void load() {
        values = context.getSharedPreferences("starkconfig_prefs", 0).getAll();
    }
}
