package alex.strategy;

import alex.model.Event;
import alex.storage.EventStore;
import alex.upload.UploadStrategy;

import java.util.List;

/**
 * A daily event: flushed after a minute, restored later, and uploaded only once 20 events wait or
 * an hour has passed since the last upload.
 */
public final class DailyUploadPolicy implements UploadStrategy {
   @Override
   public final boolean isEnabled() {
      return false;
   }

   @Override
   public final long getUploadInterval(int pendingCount) {
      return 60000L;
   }

   @Override
   public final boolean isWifiOnly() {
      return true;
   }

   @Override
   public final List<Event> selectEvents(EventStore store) {
      return store.getPendingEvents();
   }

   @Override
   public final int decideAction(int eventCount, long elapsed, int failCount, EventStore store) {
      if(eventCount >= 20 || elapsed > 3600000L) {
         return 1;
      }

      return 0;
   }
}
