// Stand-in for the common library's executors: one shared "work" thread with a looper.
package com.android.commonlib.thread;

import android.os.HandlerThread;
import android.os.Looper;

public final class CommonLibExecutors {
    private static HandlerThread workThread;

    private CommonLibExecutors() {
    }

    public static synchronized Looper getWorkLooper() {
        if (workThread == null) {
            workThread = new HandlerThread("work");
            workThread.start();
        }
        return workThread.getLooper();
    }
}
