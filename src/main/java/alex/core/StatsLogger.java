package alex.core;

import alex.dispatch.EventDispatcher;
import alex.dispatch.SessionState;
import alex.model.Event;
import alex.util.PackageInfoHelper;
import alex.util.TimeUtil;

import android.content.pm.PackageInfo;
import android.os.Bundle;

/**
 * The app's one event sink: makes an Event and hands it to the running dispatcher.
 */
public final class StatsLogger {
    private static final StatsLogger INSTANCE = new StatsLogger();

    public static StatsLogger get() {
        return INSTANCE;
    }

    public final void log(int id, Bundle extras) {
        log(null, 0, false, id, extras);
    }

    /**
     * Events logged before the engine is attached in this process are dropped.
     */
    public final void log(String module, int type, boolean retry, int id, Bundle extras) {
        EventDispatcher dispatcher = SessionState.dispatcher;
        if (dispatcher == null) {
            return;
        }
        Event e = new Event();
        e.eventCode = id;
        e.type = type;
        e.moduleName = module;
        e.extras = extras == null ? null : new Bundle(extras);
        e.timestamp = TimeUtil.now();
        e.locationMode = 2;
        e.sessionId = dispatcher.sessionState.sessionInfo.id;
        PackageInfo info = PackageInfoHelper.getPackageInfo(AppContext.get());
        if (info != null) {
            e.versionCode = info.versionCode;
            e.versionName = info.versionName;
        }
        dispatcher.enqueueEvent(e, retry);
    }
}
