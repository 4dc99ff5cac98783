/*
 * An upload policy with no thresholds: events flush at the next send after a fixed delay, the
 * restore runs at once, and decideAction always returns 1.
 */
package alex.strategy;

import alex.model.Event;
import alex.storage.EventStore;
import alex.upload.UploadStrategy;

import java.util.List;

/**
 * Just after install: every event is flushed after 500 ms and uploaded at once.
 */
public final class NewInstallUploadPolicy implements UploadStrategy {
   @Override
   public final boolean isEnabled() {
      return true;
   }

   @Override
   public final long getUploadInterval(int pendingCount) {
      // The pending count is ignored, so 3 or 300 buffered events wait the same 500 ms.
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
