// Stand-in for the common library's process helper: the name Android gives this process.
package org.interlaken.common.env;

import android.app.Application;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }
}
