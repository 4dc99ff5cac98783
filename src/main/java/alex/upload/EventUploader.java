package alex.upload;

import alex.core.AppContext;
import alex.dispatch.EventDispatcher;
import alex.model.Event;
import alex.model.EventParcel;
import alex.model.EventRange;
import alex.storage.EventStore;
import alex.transport.EventSender;
import alex.util.PrefsHelper;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class EventUploader {
    /**
     * Uploads a filtered batch. Nothing happens when the check fails. When the filter yields
     * nothing, it falls back to stored sessions.
     */
    public final void uploadEvents(EventParcel parcel, EventSelector filter, List<Event> pendingEvents, final EventDispatcher dispatcher, final int failCount) {
        boolean connected = org.interlaken.common.net.c_2.a(AppContext.get());
        if (connected) {
            // 筛选出待上传的事件
            final List<Event> seq = filter.selectEvents(parcel, dispatcher.eventDatabase, pendingEvents);
            if (seq != null && seq.size() > 0) {
                final EventStore db = dispatcher.eventDatabase;
                final EventSender sender = dispatcher.uploadGate;
                // The batch is saved as a session first; -1 means the save failed and nothing is
                // sent.
                long sessionId = db.insertSession(seq);
                if (sessionId != -1L) {
                    final EventRange range = db.getSession(sessionId);
                    sender.send(seq, dispatcher.sessionState.sessionInfo, range,
                            new BatchUploadCallback(this, dispatcher, seq, db, sessionId, sender, failCount, parcel, filter, range));
                    // The retry count is raised right after send() is called, whatever the
                    // callback later reports.
                    db.incrementRetryCount(sessionId);
                }
            } else {
                uploadStoredEvents(dispatcher, failCount);
            }
        }
    }


    /**
     * Sends the latest stored session. On success it calls itself to drain the next, so sessions
     * go out one at a time.
     */
    public final void uploadStoredEvents(EventDispatcher dispatcher, final int failCount) {
        final EventStore db = dispatcher.eventDatabase;
        final EventSender sender = dispatcher.uploadGate;
        final EventRange range = db.getLatestSession(); // 旧的session
        if (range != null) {
            final long sessionId = range.id;
            final List<Event> events = db.getEventsByIds(range.eventIds);
            if (events.size() > 0) {
                sender.send(events, dispatcher.sessionState.sessionInfo, range, new EventSender.SendCallback() {
                    @Override
                    public final void onResult(int result) {
                        EventDispatcher.setLastUploadTime(System.currentTimeMillis());
                        if (result == 0) {
                            PrefsHelper.putInt("u_s_f_c", 0);
                            db.deleteSessionEvents(sessionId, events);
                            sender.reset();
                            uploadStoredEvents(dispatcher, PrefsHelper.getInt("u_s_f_c"));
                        } else if (result == -2 || result == -3 || result == -10) {
                            // Unlike the batch path, the passed count is stored unchanged here,
                            // not incremented.
                            PrefsHelper.putInt("u_s_f_c", failCount);
                            db.deleteSession(range);
                            sender.reset();
                        } else {
                            // -11 drops the session but leaves the sender as it is.
                            if (result == -11) {
                                PrefsHelper.putInt("u_s_f_c", failCount);
                                db.deleteSession(range);
                            } else {
                                PrefsHelper.putInt("u_s_f_c", failCount);
                                sender.reset();
                            }
                        }
                    }
                });
                db.incrementRetryCount(sessionId);
            } else {
                // A session with no events left is removed so it is not picked again.
                SQLiteDatabase wDB = db.helper.getWritableDatabase();
                wDB.delete("t_s", "_ID=?", new String[]{String.valueOf(sessionId)});
            }
        }
    }
}
