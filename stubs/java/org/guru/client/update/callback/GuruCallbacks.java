// Stand-in for the update library's callback types (org.guru).
package org.guru.client.update.callback;

public final class GuruCallbacks {
    /** The app's side that runs the library's work (checks) off the caller's thread. */
    public interface GuruCallback {
        void runTask(Runnable task);
    }
}
