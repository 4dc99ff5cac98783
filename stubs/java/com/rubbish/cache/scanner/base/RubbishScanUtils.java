// Stand-in for the junk module's scan switch: "rubbish_scan_enable" in rubbish_module.prop, on
// unless set to 0.
package com.rubbish.cache.scanner.base;

import android.content.Context;

import com.config.prop.utils.ConfigPropReader;

public final class RubbishScanUtils {
    private RubbishScanUtils() {
    }

    public static boolean isEnabled(Context context) {
        return ConfigPropReader.getInt(context, "rubbish_module.prop", "rubbish_scan_enable", 1) != 0;
    }
}
