// Stand-in for the Neptune SDK's event callback, implemented by the app.
package org.neptune.event;

import android.os.Bundle;

public interface EventLogger {
    void log(int event, String tag, Bundle extras);
}
