// Stand-in for the scheduled-request SDK. Its state lives in the "pref_tsr" preferences: "sch" the
// next scheduled time, "retry" the retry interval, "url" the address last handed out. The request
// itself is not sent: request() keeps what the app set on the scheduler under "req" (and the url it
// was made for under "req_url"), so it is not asked again for the same url.
package org.schedule;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

public class AlarmScheduler {
    /** Set by init when the device has no alarm service to wake the schedule. */
    public static boolean disabled;

    public final Context context;
    public String versionName;
    public int productId;
    public int channel;
    public List<String> extras;

    public AlarmScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Writes the first schedule, five minutes ahead, when none is stored. */
    public static void init(Context context) {
        disabled = context.getSystemService(Context.ALARM_SERVICE) == null;
        SharedPreferences prefs = context.getSharedPreferences("pref_tsr", 0);
        if (!prefs.contains("sch")) {
            prefs.edit().putLong("sch", System.currentTimeMillis() + 300000L).commit();
        }
    }

    public boolean shouldRequest(String url) {
        return !url.equals(context.getSharedPreferences("pref_tsr", 0).getString("req_url", null));
    }

    public void request() {
        SharedPreferences prefs = context.getSharedPreferences("pref_tsr", 0);
        String query = "v=" + versionName + "&p=" + productId + "&c=" + channel
                + (extras == null || extras.isEmpty() ? "" : "&" + String.join("&", extras));
        prefs.edit().putString("req", query).putString("req_url", prefs.getString("url", null)).commit();
    }
}
