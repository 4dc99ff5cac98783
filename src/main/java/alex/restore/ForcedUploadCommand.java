package alex.restore;

import alex.model.Event;
import alex.model.EventParcel;
import alex.storage.EventStore;
import alex.upload.EventSelector;
import alex.upload.EventUploader;

import java.util.List;

/**
 * The forced upload: every pending event, with no parcel or policy.
 */
public final class ForcedUploadCommand extends EventUploader implements EventSelector {
   @Override
   public final List<Event> selectEvents(EventParcel parcel, EventStore store, List<Event> events) {
      return store.getPendingEvents();
   }
}
