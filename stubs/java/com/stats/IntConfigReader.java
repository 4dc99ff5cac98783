// Stand-in for the stats glue's config reader: reads int values from "config.prop".
package com.stats;

import android.content.Context;

import com.config.prop.utils.ConfigPropReader;

public final class IntConfigReader {
    private final Context context;

    private IntConfigReader(Context context) {
        this.context = context;
    }

    public static IntConfigReader getInstance(Context context) {
        return new IntConfigReader(context);
    }

    public int getInt(String key, int def) {
        return ConfigPropReader.getInt(context, "config.prop", key, def);
    }
}
