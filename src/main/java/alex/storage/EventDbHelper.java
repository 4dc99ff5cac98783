/*
 * Opens a version-1 SQLite file with two tables: "t_e" keeps one row per event, and "t_s" keeps
 * one row per upload session. onCreate builds both tables when the file is first made.
 */
package alex.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The event store's database: events in "t_e", upload sessions in "t_s".
 */
public final class EventDbHelper extends SQLiteOpenHelper {
    public EventDbHelper(Context context) {
        // Version 1 is the schema that onCreate builds. A higher number would run onUpgrade on
        // files that already exist.
        super(context, "alex_events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each column except h_u has the same name as a key SendTask writes for an event, so a row
        // and its JSON share names. h_u starts at 0 in every new row.
        db.execSQL("CREATE TABLE t_e (_ID INTEGER PRIMARY KEY AUTOINCREMENT, e_n INTEGER, e_v BLOB, l_i BLOB,"
                + " e_t INTEGER, m_n TEXT, u_t INTEGER, n_t INTEGER, h_u INTEGER DEFAULT 0, f_i INTEGER,"
                + " ses_i TEXT, v_c INTEGER, v_n TEXT, c_i TEXT, str_i INTEGER)");
        // t_i and g_i are the keys SendTask uses for a session's traceId and its comma-joined
        // event ids.
        db.execSQL("CREATE TABLE t_s (_ID INTEGER PRIMARY KEY AUTOINCREMENT, g_i TEXT, t_i TEXT, r_c INTEGER,"
                + " a_t INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
