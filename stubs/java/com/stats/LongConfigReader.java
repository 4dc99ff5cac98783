// Stand-in for the stats glue's config reader: reads long values from "config.prop".
package com.stats;

import android.content.Context;

import com.config.prop.utils.ConfigPropReader;

public final class LongConfigReader {
    private final Context context;

    private LongConfigReader(Context context) {
        this.context = context;
    }

    public static LongConfigReader getInstance(Context context) {
        return new LongConfigReader(context);
    }

    public long getLong(String key, long def) {
        return ConfigPropReader.getLong(context, "config.prop", key, def);
    }
}
