package alex.policy;

import alex.model.Event;
import alex.storage.EventStore;
import alex.upload.UploadStrategy;

import java.util.List;

/**
 * Disabled strategy: every flush waits 500 ms, no Wi-Fi restriction, and decideAction always
 * returns 1, which BundleRestorer treats as upload.
 */
public final class DefaultUploadPolicy implements UploadStrategy {
   @Override
   public final boolean isEnabled() {
      return false;
   }

   @Override
   public final long getUploadInterval(int pendingCount) {
      return 500L;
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
