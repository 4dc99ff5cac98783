// Stand-in for the config library's .prop reader: reads <filesDir>/<propFile>, then the asset of
// that name, then falls back to the caller's default.
package com.config.prop.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigPropReader {
    private ConfigPropReader() {
    }

    public static String getString(Context context, String propFile, String key, String def) {
        String value = read(context, propFile, key);
        return value == null ? def : value;
    }

    public static int getInt(Context context, String propFile, String key, int def) {
        try {
            return Integer.parseInt(read(context, propFile, key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static long getLong(Context context, String propFile, String key, long def) {
        try {
            return Long.parseLong(read(context, propFile, key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The value from the downloaded file if it has the key, else from the bundled asset. */
    private static String read(Context context, String propFile, String key) {
        File file = new File(context.getFilesDir(), propFile);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                Properties props = new Properties();
                props.load(in);
                if (props.containsKey(key)) {
                    return props.getProperty(key);
                }
            } catch (Exception e) {
            }
        }
        try (InputStream in = context.getAssets().open(propFile)) {
            Properties props = new Properties();
            props.load(in);
            return props.getProperty(key);
        } catch (Exception e) {
            return null;
        }
    }
}
