package alex.upload;

import alex.model.Event;
import alex.storage.EventStore;

import java.util.List;

/**
 * An upload policy: when a logged event is flushed and restored, and what is then uploaded.
 */
public interface UploadStrategy {
    /** Flush at the next send (true) or as a delayed send (false). */
    boolean isEnabled();

    /** Delay before the flush, by the number of buffered events. */
    long getUploadInterval(int pendingCount);

    /** The restore after a flush waits (true) or runs at once (false). */
    boolean isWifiOnly();

    List<Event> selectEvents(EventStore store);

    /** 1 uploads the selected events, 2 the stored sessions, 0 nothing. */
    int decideAction(int eventCount, long elapsed, int failCount, EventStore store);
}
