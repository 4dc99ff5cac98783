package alex.upload;

import alex.dispatch.EventDispatcher;
import alex.model.EventParcel;
import alex.model.EventRange;
import alex.storage.EventStore;
import alex.transport.EventSender;
import alex.util.PrefsHelper;

import java.util.List;

import org.alex.analytics.AnalyticsConfig;

// 发送回调
final class BatchUploadCallback implements EventSender.SendCallback {
    /**
     * Keeps everything needed to repeat the same upload after a success.
     */
    final EventUploader uploader;
    final EventDispatcher dispatcher;
    final List events;
    final EventStore db;
    final long sessionId;
    final EventSender gate;
    final int failCount;
    final EventParcel parcel;
    final EventSelector filter;
    final EventRange range;

    BatchUploadCallback(EventUploader uploader, EventDispatcher dispatcher, List events, EventStore db, long sessionId, EventSender gate, int failCount, EventParcel parcel, EventSelector filter, EventRange range) {
        this.uploader = uploader;
        this.dispatcher = dispatcher;
        this.events = events;
        this.db = db;
        this.sessionId = sessionId;
        this.gate = gate;
        this.failCount = failCount;
        this.parcel = parcel;
        this.filter = filter;
        this.range = range;
    }


    @Override
    public final void onResult(int result) {
        // Stamped on every result, not only on success.
        EventDispatcher.setLastUploadTime(System.currentTimeMillis());
        if (result == 0) {
            PrefsHelper.putInt("u_e_f_c", 0);
            db.deleteSessionEvents(sessionId, events);
            gate.reset();
            // A batch below the maximum means the filter is exhausted, so stored sessions follow.
            // A full batch may leave more behind, so the filter runs again.
            if (events.size() < AnalyticsConfig.MAX_EVENT_COUNT_FOR_UPLOAD.getLong()) {
                uploader.uploadStoredEvents(dispatcher, failCount);
            } else {
                uploader.uploadEvents(parcel, filter, null, dispatcher, failCount);
            }
        } else if (result == -2 || result == -3 || result == -10) {
            // Failures set "u_e_f_c" to one more than the count read when the upload began, not
            // its current value.
            db.deleteSession(range);
            gate.reset();
            PrefsHelper.putInt("u_e_f_c", failCount + 1);
        } else if (result == -11) {
            // -11 drops the session without resetting the gate.
            db.deleteSession(range);
            PrefsHelper.putInt("u_e_f_c", failCount + 1);
        } else {
            gate.reset();
            PrefsHelper.putInt("u_e_f_c", failCount + 1);
        }
    }
}
