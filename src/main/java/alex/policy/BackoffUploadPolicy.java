/*
 * Enabled upload strategy that never requires Wi-Fi, takes its events from
 * store.getPendingEvents(), and answers decideAction with 1 for every input, which BundleRestorer
 * handles by calling uploadEvents.
 */
package alex.policy;

import alex.model.Event;
import alex.storage.EventStore;
import alex.upload.UploadStrategy;

import java.util.List;

public final class BackoffUploadPolicy implements UploadStrategy {
   @Override
   public final boolean isEnabled() {
      return true;
   }

   @Override
   public final long getUploadInterval(int pendingCount) {
      long interval;
      // The test is strictly greater than 10, so 10 pending events wait 5000 ms and 11 wait 500
      // ms.
      if(pendingCount > 10) {
         interval = 500L;
      } else {
         interval = 5000L;
      }

      return interval;
   }

   @Override
   public final boolean isWifiOnly() {
      return false;
   }

   @Override
   public final List<Event> selectEvents(EventStore store) {
      return store.getPendingEvents();
   }

   @Override
   public final int decideAction(int eventCount, long elapsed, int failCount, EventStore store) {
      return 1;
   }
}
