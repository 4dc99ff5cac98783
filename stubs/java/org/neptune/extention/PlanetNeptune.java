// Stand-in for the Neptune (remote config/registration) SDK's entry point: keeps the context, the
// test groups and the options. It sends nothing.
package org.neptune.extention;

import android.content.Context;

import java.util.List;

import org.neptune.NeptuneOptions;
import org.neptune.event.EventLogger;

public final class PlanetNeptune {
    public static Context context;
    public static List<String> testGroups;
    public static NeptuneOptions options;
    public static EventLogger logger;

    private PlanetNeptune() {
    }

    public static void attach(Context context) {
        PlanetNeptune.context = context;
    }

    public static void setTestGroups(List<String> groups) {
        testGroups = groups;
    }

    public static void init(Context context, NeptuneOptions options) {
        PlanetNeptune.context = context;
        PlanetNeptune.options = options;
        logger = options.newLogger();
    }
}
