/*
 * Restores an EventParcel saved under "b_k_e_d" in a Bundle and acts on it: it loads the parcel's
 * events from the dispatcher's eventDatabase, computes the time since
 * EventDispatcher.getLastUploadTime(), reads the u_e_f_c count from preferences, and lets the
 * parcel's strategy choose an action. Action 1 calls uploadEvents with this object as the
 * EventSelector, 2 calls uploadStoredEvents, and 0 or any other value does nothing.
 */
package alex.restore;

import alex.dispatch.EventDispatcher;
import alex.model.Event;
import alex.model.EventParcel;
import alex.storage.EventStore;
import alex.upload.EventSelector;
import alex.upload.EventUploader;
import alex.util.PrefsHelper;

import android.os.Bundle;

import java.util.List;

public final class BundleRestorer extends EventUploader implements EventSelector {
   @Override
   public final List<Event> selectEvents(EventParcel parcel, EventStore store, List<Event> events) {
      List<Event> result;
      // A null or empty list falls back to reloading from the parcel.
      if(events != null && events.size() > 0) {
         result = events;
      } else {
         result = parcel.loadEvents(store);
      }

      return result;
   }

   public final void restore(Bundle bundle, EventDispatcher dispatcher) {
      EventParcel parcel = bundle.getParcelable("b_k_e_d");
      if(parcel != null) {
         long now = System.currentTimeMillis();
         long lastUploadTime = EventDispatcher.getLastUploadTime();
         long elapsed = now - lastUploadTime;
         EventStore store = dispatcher.eventDatabase;
         List<Event> events = parcel.loadEvents(store);
         int failCount = PrefsHelper.getPrefs().getInt("u_e_f_c", 0);
         int eventCount = events.size();
         int action = parcel.strategy.decideAction(eventCount, elapsed, failCount, store);
         switch(action) {
         case 0:
         default:
            break;
         case 1:
            this.uploadEvents(parcel, this, events, dispatcher, failCount);
            break;
         case 2:
            this.uploadStoredEvents(dispatcher, failCount);
         }
      }

   }
}
