package alex.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs sends one at a time, off the dispatcher's thread.
 */
public final class BackgroundExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "a_s");
        thread.setDaemon(true);
        return thread;
    });
}
