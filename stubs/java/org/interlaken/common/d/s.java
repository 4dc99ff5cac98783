// Stand-in for the interlaken common library's storage query, used by the analytics store.
package org.interlaken.common.d;

import android.app.ActivityThread;

public final class s {
    /**
     * Free bytes on the partition that holds the app's files.
     */
    public static long b() {
        return ActivityThread.currentApplication().getFilesDir().getUsableSpace();
    }
}
