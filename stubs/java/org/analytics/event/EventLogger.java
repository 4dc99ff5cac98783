// Stand-in for the named-event logger: a named event goes to the app's event sink as event
// 84001 with its name under "name_s" and each JSON field as a string.
package org.analytics.event;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.Iterator;

public final class EventLogger {
    private static EventLogger instance;

    private EventLogger() {
    }

    public static synchronized EventLogger getInstance(Context context) {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    public void logEvent(String name, JSONObject object) {
        Bundle extras = new Bundle();
        extras.putString("name_s", name);
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            extras.putString(key, object.optString(key));
        }
        alex.core.StatsLogger.get().log(84001, extras);
    }
}
