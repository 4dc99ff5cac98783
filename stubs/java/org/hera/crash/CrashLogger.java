// Stand-in for the crash-report SDK's logger callback, implemented by the app.
package org.hera.crash;

import android.os.Bundle;

public interface CrashLogger {
    void log(int type, String str, Bundle bundle);
}
