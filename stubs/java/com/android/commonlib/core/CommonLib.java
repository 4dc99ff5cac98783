// Stand-in for the common library's core: its executor, memory monitor and cache helper.
package com.android.commonlib.core;

import android.content.Context;

import com.android.commonlib.core.helper.CacheHelper;

import java.util.concurrent.Executor;

public final class CommonLib {
    private static CommonLib instance;

    public Executor executor;
    public final MemoryMonitor memoryMonitor = new MemoryMonitor();
    public final CacheHelper cacheHelper = new CacheHelper();

    public static synchronized CommonLib getInstance(Context context) {
        if (instance == null) {
            instance = new CommonLib();
        }
        return instance;
    }

    public static final class MemoryMonitor {
        public boolean autoStart = true;
    }
}
