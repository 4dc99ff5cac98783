// Stand-in for the task helper: runs a callable on an executor through bolts.
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import bolts.Task;

public final class TaskRunner<T> {
    public static final Executor BACKGROUND_EXECUTOR = Task.BACKGROUND_EXECUTOR;

    private final Task<T> task;

    private TaskRunner(Task<T> task) {
        this.task = task;
    }

    public static <T> TaskRunner<T> call(Callable<T> callable, Executor executor) {
        return new TaskRunner<>(Task.call(callable, executor));
    }

    /** The task without its result. */
    public Task<Void> ignoreResult() {
        return task.makeVoid();
    }
}
