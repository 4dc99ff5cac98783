/*
 * Stores events in the SQLite table t_e and groups them into sessions in t_s. The h_u column links
 * them: insertSession writes a t_s row whose g_i lists event ids and sets h_u=1 on those events,
 * deleteSession drops the row and resets h_u to 0, and deleteSessionEvents deletes both the events
 * and the row. getPendingEvents picks one of two queries by whether the active network is Wi-Fi;
 * both return only h_u=0 events inside the overdue window, capped at the configured upload count.
 * toContentValues and readEvent convert between Event and t_e rows.
 */
package alex.storage;

import alex.core.AppContext;
import alex.model.Event;
import alex.model.EventRange;
import alex.util.IdUtil;
import alex.util.TimeUtil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.alex.analytics.AnalyticsConfig;
import org.alex.analytics.EventConstants;
import org.interlaken.common.d.s;
import org.interlaken.common.d.t;

public final class EventStore {
   /**
    * Each database access here goes through this helper, built once per EventStore from the
    * AppContext context.
    */
   public EventDbHelper helper = new EventDbHelper(AppContext.getContext());

   /**
    * Inserts all events in one transaction and returns true only if every insert gave a positive
    * row id; a failed insert or an exception returns before setTransactionSuccessful, so the
    * finally block rolls back rows already written. A null list or a failed space check returns
    * false, and an empty list commits nothing and also returns false because inserted stays false.
    */
   public final boolean insertEvents(List<Event> events) {
      boolean result = false;
      // only write when more than 1 MB is available
      if((int)(s.b() / 1024L / 1024L) > 1) {
         if(events != null) {
            Iterator<Event> iterator = events.iterator();
            SQLiteDatabase db = this.helper.getWritableDatabase();
            db.beginTransaction();
            boolean inserted = false;

            try {
               while(iterator.hasNext()) {
                  // SQLiteDatabase.insert returns -1 on failure, so any id of 0 or less stops the
                  // loop; returning inside try still runs endTransaction in finally.
                  inserted = db.insert("t_e", (String)null, toContentValues(iterator.next())) > 0L;
                  if(!inserted) {
                     return false;
                  }
               }

               db.setTransactionSuccessful();
               return inserted;
            } catch (Exception e) {
               return false;
            } finally {
               db.endTransaction();
            }
         }
      }

      return result;
   }

   /**
    * Writes one session row for the events, then marks those events h_u=1 in the same transaction.
    * Returns -1 for too little space, an empty list or a failed insert. If marking updates no row
    * or throws, both steps roll back and -1 is returned.
    */
   public final long insertSession(List<Event> events) {
      long sessionId = -1L;
      // Integer division truncates: a value of 2,097,152 from s.b() gives 2048 and then 2, which
      // passes, while 2,097,151 gives 2047 and then 1, which fails.
      if((int)(s.b() / 1024L / 1024L) > 1) {
         long insertedId;
         if(events != null && events.size() > 0) {
            SQLiteDatabase db = this.helper.getWritableDatabase();
            db.beginTransaction();

            try {
               boolean inserted;
               try {
                  ContentValues values = new ContentValues();
                  // g_i holds the ids as text such as "3,7,9"; the update below splices the same
                  // text into its IN clause, and getSession returns it as eventIds.
                  values.put("g_i", joinIds(events));
                  values.put("t_i", IdUtil.getTraceId(AppContext.getContext()));
                  values.put("r_c", Integer.valueOf(0));
                  values.put("a_t", Long.valueOf(System.currentTimeMillis()));
                  insertedId = db.insert("t_s", (String)null, values);
                  inserted = insertedId > 0L;
               } catch (Exception e) {
                  return -1L;
               }

               if(!inserted) {
                  return sessionId;
               }

               try {
                  ContentValues values = new ContentValues();
                  values.put("h_u", Integer.valueOf(1));
                  // Partial matches still commit: if only some of the listed ids exist, the count
                  // is positive and the session keeps every id in g_i.
                  if(db.update("t_e", values, "_ID in (" + joinIds(events) + ")", (String[])null) <= 0) {
                     return sessionId;
                  }

                  db.setTransactionSuccessful();
               } catch (Exception e) {
                  return sessionId;
               }
            } finally {
               db.endTransaction();
            }
         } else {
            insertedId = -1L;
         }

         sessionId = insertedId;
      }

      return sessionId;
   }

   /**
    * Reads r_c for the t_s row with this id and writes it back plus one, so 2 becomes 3; returns
    * true only when the update touched a row, and false for a missing id or any exception.
    */
   public final boolean incrementRetryCount(long id) {
      SQLiteDatabase db = this.helper.getWritableDatabase();
      Cursor cursor = null;

      try {
         cursor = this.helper.getReadableDatabase().query("t_s", new String[]{"*"}, "_ID=?", new String[]{String.valueOf(id)}, (String)null, (String)null, (String)null);
         long updated;
         if(cursor != null && cursor.moveToFirst()) {
            int retryCount = cursor.getInt(cursor.getColumnIndex("r_c"));
            ContentValues values = new ContentValues();
            values.put("r_c", Integer.valueOf(retryCount + 1));
            updated = db.update("t_s", values, "_ID=?", new String[]{String.valueOf(id)});
         } else {
            updated = 0L;
         }

         return updated > 0L;
      } catch (Exception e) {
         return false;
      } finally {
         if(cursor != null) {
            cursor.close();
         }

      }
   }

   /**
    * Always returns an EventRange: when no t_s row has the id, its fields stay as new EventRange()
    * left them, unlike getLatestSession, which returns null. Query errors propagate because there
    * is no catch.
    */
   public final EventRange getSession(long id) {
      EventRange range = new EventRange();
      SQLiteDatabase db = this.helper.getReadableDatabase();
      Cursor cursor = null;

      try {
         cursor = db.query("t_s", new String[]{"*"}, "_ID=?", new String[]{String.valueOf(id)}, (String)null, (String)null, (String)null);
         if(cursor != null && cursor.moveToFirst()) {
            range.id = cursor.getLong(cursor.getColumnIndex("_ID"));
            range.traceId = cursor.getString(cursor.getColumnIndex("t_i"));
            range.eventIds = cursor.getString(cursor.getColumnIndex("g_i"));
            range.retryCount = cursor.getInt(cursor.getColumnIndex("r_c"));
            range.addTime = cursor.getLong(cursor.getColumnIndex("a_t"));
         }
      } finally {
         if(cursor != null) {
            cursor.close();
         }

      }

      return range;
   }

   /**
    * Sorting by _ID descending and reading only the first row yields the session with the highest
    * id, or null when t_s is empty.
    */
   public final EventRange getLatestSession() {
      EventRange range = null;
      SQLiteDatabase db = this.helper.getReadableDatabase();
      Cursor cursor = null;

      try {
         cursor = db.query("t_s", new String[]{"*"}, (String)null, (String[])null, (String)null, (String)null, "_ID desc");
         if(cursor != null && cursor.moveToFirst()) {
            range = new EventRange();
            range.id = cursor.getLong(cursor.getColumnIndex("_ID"));
            range.traceId = cursor.getString(cursor.getColumnIndex("t_i"));
            range.eventIds = cursor.getString(cursor.getColumnIndex("g_i"));
            range.retryCount = cursor.getInt(cursor.getColumnIndex("r_c"));
            range.addTime = cursor.getLong(cursor.getColumnIndex("a_t"));
         }
      } finally {
         if(cursor != null) {
            cursor.close();
         }

      }

      return range;
   }

   /**
    * Deletes the given events from t_e and the t_s row with this id, committing only if both
    * deletes remove at least one row; otherwise everything rolls back silently. A null or empty
    * list does nothing.
    */
   public final void deleteSessionEvents(long id, List<Event> events) {
      if(events != null && events.size() > 0) {
         SQLiteDatabase db = this.helper.getWritableDatabase();
         db.beginTransaction();

         try {
            StringBuilder builder = new StringBuilder();
            builder.append("_ID IN (");
            int size = events.size();
            // Builds "_ID IN (4)" for one event or "_ID IN (4,5,6)" for three; the single-event
            // branch gives the same text the loop would.
            if(size == 1) {
               builder.append(events.get(0).id).append(")");
            } else {
               for(int i = 0; i < size; ++i) {
                  if(i < size - 1) {
                     builder.append(events.get(i).id).append(",");
                  } else {
                     builder.append(events.get(i).id);
                  }
               }

               builder.append(")");
            }

            if(db.delete("t_e", builder.toString(), (String[])null) <= 0) {
               return;
            }

            // Reached only when some events were deleted; if the session row is already gone,
            // those event deletes are rolled back too.
            if(db.delete("t_s", "_ID=?", new String[]{String.valueOf(id)}) <= 0) {
               return;
            }

            db.setTransactionSuccessful();
         } catch (Exception e) {
            return;
         } finally {
            db.endTransaction();
         }
      }

   }

   /**
    * Returns a session's events to the pending queries: deletes its t_s row, then sets h_u=0 on
    * the ids in range.eventIds. If either step changes no row or throws, both roll back and the
    * method returns silently.
    */
   public final void deleteSession(EventRange range) {
      SQLiteDatabase db = this.helper.getWritableDatabase();
      db.beginTransaction();

      try {
         if(db.delete("t_s", "_ID=?", new String[]{String.valueOf(range.id)}) <= 0) {
            return;
         }

         ContentValues values = new ContentValues();
         values.put("h_u", Integer.valueOf(0));
         if(db.update("t_e", values, "_ID in (" + range.eventIds + ")", (String[])null) <= 0) {
            return;
         }

         db.setTransactionSuccessful();
      } catch (Exception e) {
         return;
      } finally {
         db.endTransaction();
      }

   }

   /**
    * On Wi-Fi it returns all h_u=0 events in the window; on any other network, or with no active
    * network, only those whose u_t equals UploadType.DEFAULT - 1.
    */
   public final List<Event> getPendingEvents() {
      ConnectivityManager manager = (ConnectivityManager)AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = manager.getActiveNetworkInfo();
      boolean onWifi = false;
      if(info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
         onWifi = true;
      }

      List<Event> events;
      if(onWifi) {
         events = this.getUnuploadedEvents();
      } else {
         events = this.getPreviousVersionEvents();
      }

      return events;
   }

   /**
    * ids is a comma list like the text g_i holds, placed directly in the IN clause; null or empty
    * returns an empty list without a query. No ORDER BY is given, so rows need not follow the
    * order of ids.
    */
   public final List<Event> getEventsByIds(String ids) {
      ArrayList<Event> events = new ArrayList<>();
      Cursor cursor = null;
      if(ids != null && !"".equals(ids)) {
         try {
            cursor = this.helper.getReadableDatabase().query("t_e", new String[]{"*"}, "_ID in (" + ids + ")", (String[])null, (String)null, (String)null, (String)null, (String)null);
            if(cursor != null && cursor.moveToFirst()) {
               do {
                  readEvent(events, cursor);
               } while(cursor.moveToNext());
            }
         } finally {
            if(cursor != null) {
               cursor.close();
            }

         }
      }

      return events;
   }

   /**
    * Appends one Event read from the cursor's current row; the column names must match those
    * toContentValues writes, and the caller advances the cursor.
    */
   private static void readEvent(List<Event> events, Cursor cursor) {
      Event event = new Event();
      event.id = cursor.getLong(cursor.getColumnIndex("_ID"));
      event.eventCode = cursor.getInt(cursor.getColumnIndex("e_n"));
      byte[] valueBlob = cursor.getBlob(cursor.getColumnIndex("e_v"));
      // e_v bytes are Base64-encoded as stored, without line breaks. Empty blobs leave the field
      // unset.
      if(valueBlob != null && valueBlob.length > 0) {
         event.json = Base64.encodeToString(valueBlob, Base64.NO_WRAP);
      }

      byte[] extraBlob = cursor.getBlob(cursor.getColumnIndex("l_i"));
      if(extraBlob != null && extraBlob.length > 0) {
         // l_i is passed through t.a before UTF-8 decoding; a null or empty result, or an
         // unsupported charset, leaves extraInfo unset.
         byte[] decoded = t.a(extraBlob);
         if(decoded != null && decoded.length > 0) {
            try {
               event.extraInfo = new String(decoded, "UTF-8");
            } catch (UnsupportedEncodingException e) {
               ;
            }
         }
      }

      event.timestamp = cursor.getLong(cursor.getColumnIndex("e_t"));
      event.moduleName = cursor.getString(cursor.getColumnIndex("m_n"));
      event.networkType = cursor.getInt(cursor.getColumnIndex("n_t"));
      event.uploadType = cursor.getInt(cursor.getColumnIndex("u_t"));
      event.flags = cursor.getInt(cursor.getColumnIndex("f_i"));
      // Mirrors h_u, which insertSession sets to 1 and deleteSession resets to 0.
      event.uploaded = cursor.getInt(cursor.getColumnIndex("h_u"));
      event.sessionId = cursor.getString(cursor.getColumnIndex("ses_i"));
      event.versionCode = cursor.getInt(cursor.getColumnIndex("v_c"));
      event.versionName = cursor.getString(cursor.getColumnIndex("v_n"));
      event.channelId = cursor.getString(cursor.getColumnIndex("c_i"));
      event.strategyType = cursor.getInt(cursor.getColumnIndex("str_i"));
      events.add(event);
   }

   /**
    * Returns events with h_u=0 and e_t at or after now minus
    * MAX_MILLISECOND_FOR_CLEARING_OVERDUE_EVENT, at most MAX_EVENT_COUNT_FOR_UPLOAD of them. With
    * a window of 86,400,000 ms and now at 100,000,000, the cutoff is 13,600,000, so an event at
    * 13,599,999 is skipped.
    */
   public final List<Event> getUnuploadedEvents() {
      ArrayList<Event> events = new ArrayList<>();
      Cursor cursor = null;

      try {
         long cutoff = TimeUtil.now() - AnalyticsConfig.MAX_MILLISECOND_FOR_CLEARING_OVERDUE_EVENT.getValue();
         // The last argument becomes SQL LIMIT; with no ORDER BY, which rows fill the cap is left
         // to SQLite.
         cursor = this.helper.getReadableDatabase().query("t_e", new String[]{"*"}, "e_t>=? and h_u=0", new String[]{String.valueOf(cutoff)}, (String)null, (String)null, (String)null, String.valueOf(AnalyticsConfig.MAX_EVENT_COUNT_FOR_UPLOAD.getValue()));
         if(cursor != null && cursor.moveToFirst()) {
            do {
               readEvent(events, cursor);
            } while(cursor.moveToNext());
         }
      } finally {
         if(cursor != null) {
            cursor.close();
         }

      }

      return events;
   }

   /**
    * Same window, h_u filter and cap as getUnuploadedEvents, with u_t also required to equal
    * EventConstants.UploadType.DEFAULT - 1.
    */
   public final List<Event> getPreviousVersionEvents() {
      ArrayList<Event> events = new ArrayList<>();
      Cursor cursor = null;

      try {
         long cutoff = TimeUtil.now() - AnalyticsConfig.MAX_MILLISECOND_FOR_CLEARING_OVERDUE_EVENT.getValue();
         cursor = this.helper.getReadableDatabase().query("t_e", new String[]{"*"}, "u_t=? and e_t>=? and h_u=0", new String[]{String.valueOf(EventConstants.UploadType.DEFAULT - 1), String.valueOf(cutoff)}, (String)null, (String)null, (String)null, String.valueOf(AnalyticsConfig.MAX_EVENT_COUNT_FOR_UPLOAD.getValue()));
         if(cursor != null && cursor.moveToFirst()) {
            do {
               readEvent(events, cursor);
            } while(cursor.moveToNext());
         }
      } finally {
         if(cursor != null) {
            cursor.close();
         }

      }

      return events;
   }

   /**
    * Builds a t_e row: json and extraInfo are turned into UTF-8 bytes and passed through t.a with
    * their length, extraInfo only when non-empty, and the remaining fields are copied as they are,
    * including h_u from uploaded.
    */
   private static ContentValues toContentValues(Event event) {
      ContentValues values = new ContentValues();
      values.put("e_n", Integer.valueOf(event.eventCode));

      try {
         // event.json must be non-null. A null throws out of here, and insertEvents catches it
         // and rolls back.
         byte[] valueBytes = event.json.getBytes("UTF-8");
         values.put("e_v", t.a(valueBytes, valueBytes.length));
      } catch (UnsupportedEncodingException e) {
         ;
      }

      String extraInfo = event.extraInfo;
      if(!TextUtils.isEmpty(extraInfo)) {
         try {
            byte[] extraBytes = extraInfo.getBytes("UTF-8");
            values.put("l_i", t.a(extraBytes, extraBytes.length));
         } catch (UnsupportedEncodingException e) {
            ;
         }
      }

      values.put("e_t", Long.valueOf(event.timestamp));
      values.put("m_n", event.moduleName);
      values.put("u_t", Integer.valueOf(event.uploadType));
      values.put("n_t", Integer.valueOf(event.networkType));
      values.put("h_u", Integer.valueOf(event.uploaded));
      values.put("f_i", Integer.valueOf(event.flags));
      values.put("ses_i", event.sessionId);
      values.put("v_c", Integer.valueOf(event.versionCode));
      values.put("v_n", event.versionName);
      values.put("c_i", event.channelId);
      values.put("str_i", Integer.valueOf(event.strategyType));
      return values;
   }

   /**
    * Joins ids with commas, so ids 3, 7 and 9 give "3,7,9"; the trailing comma is dropped only
    * when an id was appended, so an empty list gives an empty string.
    */
   private static String joinIds(List<Event> events) {
      StringBuilder builder = new StringBuilder();
      int size = events.size();

      for(int i = 0; i < size; ++i) {
         builder.append(events.get(i).id);
         builder.append(",");
      }

      if(size > 0) {
         builder.deleteCharAt(builder.length() - 1);
      }

      return builder.toString();
   }
}
