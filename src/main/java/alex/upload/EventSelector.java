package alex.upload;

import alex.model.Event;
import alex.model.EventParcel;
import alex.storage.EventStore;

import java.util.List;

/**
 * Picks the events an upload sends.
 */
public interface EventSelector {
    List<Event> selectEvents(EventParcel parcel, EventStore store, List<Event> events);
}
