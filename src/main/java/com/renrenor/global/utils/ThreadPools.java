package com.renrenor.global.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executors: IO work and the work of the SDKs the application hands one to.
 */
public final class ThreadPools {
    public static final ExecutorService IO_EXECUTOR = Executors.newFixedThreadPool(2);
    public static final ExecutorService SDK_EXECUTOR = Executors.newFixedThreadPool(2);

    private ThreadPools() {
    }
}
