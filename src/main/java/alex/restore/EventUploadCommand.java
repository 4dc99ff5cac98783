package alex.restore;

import alex.model.Event;
import alex.model.EventParcel;
import alex.storage.EventStore;
import alex.upload.EventSelector;
import alex.upload.EventUploader;

import java.util.List;

/**
 * The offline report's upload: the events the parcel's policy picks.
 */
public final class EventUploadCommand extends EventUploader implements EventSelector {
   @Override
   public final List<Event> selectEvents(EventParcel parcel, EventStore store, List<Event> events) {
      return parcel.loadEvents(store);
   }
}
