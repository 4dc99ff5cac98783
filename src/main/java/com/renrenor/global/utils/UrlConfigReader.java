package com.renrenor.global.utils;

import android.content.Context;

import com.config.prop.utils.ConfigPropReader;

/**
 * Reads server addresses (upgrade.url.host1/host2/path, crash.host1/host2) from url_config.prop in
 * the app's files dir or assets; an absent key reads as "".
 */
public class UrlConfigReader {
    private static final String PROP_FILE = "url_config.prop";
    private final Context context;

    private UrlConfigReader(Context context) {
        this.context = context;
    }

    /** A reader over the given context's application; it keeps nothing cached. */
    public static UrlConfigReader getInstance(Context context) {
        return new UrlConfigReader(context.getApplicationContext());
    }

    public String get(String key) {
        return ConfigPropReader.getString(context, PROP_FILE, key, "");
    }
}
