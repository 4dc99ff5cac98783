// Stand-in for the splash SDK's event callback, implemented by the app.
package org.saturn.splash.sdk.stats;

import android.content.Context;

public interface EventLogger {
    void log(Context context, int eventId);
}
