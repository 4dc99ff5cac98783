// Stand-in for the update library's keep-alive daemon (org.guru): keeps the mode and context it is
// started with; it starts no process.
package org.guru.daemon;

import android.content.Context;

public final class GuruDaemon {
    public static String mode;
    public static Context context;

    public static void start(String daemonMode, Context appContext) {
        mode = daemonMode;
        context = appContext;
    }
}
