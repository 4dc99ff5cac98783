package alex.dispatch;

import alex.core.AppContext;
import alex.core.SessionInfo;
import alex.model.Event;
import alex.model.EventParcel;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;

import bolts.Task;

import org.alex.analytics.AlexCore;

/**
 * The engine's session; start() runs the engine once per process.
 */
public final class SessionState {
    /** The running dispatcher of this process, null until start(). */
    public static volatile EventDispatcher dispatcher;
    static volatile AlexCore.StatusProvider statusProvider;
    private static Context started;

    public final SessionInfo sessionInfo;
    /** Off (ENABLE_ALEX 0): events are buffered, nothing is sent. */
    public volatile boolean active = true;

    SessionState(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public static synchronized void start(Context context) {
        // One Application per process; a host that creates a new one starts the engine again.
        if (started == context) {
            return;
        }
        EventDispatcher previous = dispatcher;
        if (previous != null) {
            previous.handler.post(previous.eventDatabase.helper::close);
            previous.handler.getLooper().quitSafely();
        }
        started = context;
        AppContext.set(context);
        SessionState state = new SessionState(new SessionInfo(context));
        EventDispatcher created = EventDispatcher.create();
        created.sessionState = state;
        dispatcher = created;
        Launcher launcher = new Launcher(state);
        Bundle bundle = new Bundle();
        bundle.putString("pro_s_n", Application.getProcessName());
        Task.forResult(null).continueWith(new ProcessStartTask(launcher, bundle), Task.BACKGROUND_EXECUTOR);
        created.handler.sendEmptyMessage(7);
        created.scheduleStateReport(1);
    }

    public static void setActive(boolean active) {
        if (dispatcher != null) {
            dispatcher.sessionState.active = active;
        }
    }

    public static void setStatusProvider(AlexCore.StatusProvider provider) {
        statusProvider = provider;
    }

    /**
     * The network is back: the buffer is written and what was recorded offline is uploaded.
     */
    public static void reportOffline() {
        EventDispatcher running = dispatcher;
        if (running != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("b_k_e_d", EventParcel.of(null, null, EventDispatcher.selectStrategy(null, false)));
            Message message = running.handler.obtainMessage(5);
            message.setData(bundle);
            running.handler.sendMessage(message);
        }
    }

    /**
     * The state report's values, as the status provider fills them; empty without one.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        AlexCore.StatusProvider provider = statusProvider;
        if (provider != null) {
            provider.fillStatus(bundle);
        }
        return bundle;
    }

    /**
     * Puts the last known location, "latitude,longitude", in the event's extra info.
     */
    static void attachLocation(Event e) {
        LocationManager manager = (LocationManager) AppContext.get().getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    e.extraInfo = location.getLatitude() + "," + location.getLongitude();
                    return;
                }
            }
        } catch (SecurityException ignored) {
            // no location permission
        }
    }
}
