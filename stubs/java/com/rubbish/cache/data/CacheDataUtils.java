// Stand-in for the junk module's cache data: the size of the app's cache folders, computed again
// when the stored value is a day old ("rubbish_cache" preferences).
package com.rubbish.cache.data;

import android.content.Context;

import java.io.File;

public final class CacheDataUtils {
    private CacheDataUtils() {
    }

    public static boolean needsRefresh(Context context) {
        long last = context.getSharedPreferences("rubbish_cache", 0).getLong("refresh_time", 0L);
        long now = System.currentTimeMillis();
        return now - last > 86400000L || now < last;
    }

    public static void refresh(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        context.getSharedPreferences("rubbish_cache", 0).edit().putLong("cache_size", size)
                .putLong("refresh_time", System.currentTimeMillis()).apply();
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0L;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0L;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
