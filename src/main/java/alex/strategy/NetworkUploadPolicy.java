package alex.strategy;

import alex.model.Event;
import alex.storage.EventStore;
import alex.upload.UploadStrategy;

import java.util.List;

/**
 * A daily event less than two hours before midnight, with a network: flushed after 1 s and
 * uploaded at once, so the day's events go out that day.
 */
public final class NetworkUploadPolicy implements UploadStrategy {
   @Override
   public final boolean isEnabled() {
      return true;
   }

   @Override
   public final long getUploadInterval(int pendingCount) {
      return 1000L;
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
