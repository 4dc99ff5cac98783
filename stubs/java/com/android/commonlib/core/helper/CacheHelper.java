// Stand-in for the common library's cache helper: its scan task and the listener of its results.
package com.android.commonlib.core.helper;

public final class CacheHelper {
    public final Task task = new Task();
    public Object listener;

    public static final class Task {
        public volatile boolean running = true;
    }
}
