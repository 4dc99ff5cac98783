/*
 * Send callback built with a count: result 0 resets u_s_f_c and AA_bundleEC to 0 in preferences,
 * and any other result stores count + 1 in u_s_f_c.
 */
package alex.schedule;

import alex.report.StateUploadCommand;
import alex.transport.EventSender;
import alex.util.PrefsHelper;

public final class StateCallback implements EventSender.SendCallback {
   final StateUploadCommand owner;
   final int count;

   public StateCallback(StateUploadCommand owner, int count) {
      this.owner = owner;
      this.count = count;
   }

   @Override
   public final void onResult(int result) {
      if(result == 0) {
         PrefsHelper.putInt("u_s_f_c", 0);
         PrefsHelper.putInt("AA_bundleEC", 0);
      } else {
         PrefsHelper.putInt("u_s_f_c", this.count + 1);
      }

   }
}
