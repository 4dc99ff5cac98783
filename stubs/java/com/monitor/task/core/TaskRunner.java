// Stand-in for the task-monitor SDK's runner: it keeps the context and whether it was started.
package com.monitor.task.core;

import android.content.Context;

public class TaskRunner {
    public final Context context;
    public boolean started;

    TaskRunner(Context context) {
        this.context = context;
    }

    public void start() {
        started = true;
    }
}
