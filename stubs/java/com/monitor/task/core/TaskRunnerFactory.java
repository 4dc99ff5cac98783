// Stand-in for the task-monitor SDK's factory: makes a runner for the given context.
package com.monitor.task.core;

import android.content.Context;

public final class TaskRunnerFactory {
    private TaskRunnerFactory() {
    }

    public static TaskRunner create(Context context) {
        return new TaskRunner(context);
    }
}
