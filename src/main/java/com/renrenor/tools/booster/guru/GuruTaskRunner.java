package com.renrenor.tools.booster.guru;

import android.content.Context;

import org.guru.client.update.callback.GuruCallbacks.GuruCallback;
import org.interlaken.common.thread.ThreadPool;

/**
 * Runs the update library's tasks on the app's thread pool.
 */
public class GuruTaskRunner implements GuruCallback {
    public GuruTaskRunner(Context context) {
    }

    @Override
    public void runTask(Runnable task) {
        ThreadPool.getInstance().execute(task);
    }
}
