/*
 * Keeps user feedback as a JSON array of strings under "pending" in the "feedback" preferences.
 * The screen built in onCreate appends the typed text and closes, and sendPendingFeedback later
 * logs each entry and removes the key. Both methods are synchronized on the class, so within one
 * process neither can interleave with the other's read-modify-write, and both commit before
 * returning.
 */
package com.renrenor.tools.booster.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.analytics.event.EventLogger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the user's feedback text and keeps it as pending; CoreService sends what is pending on
 * its next sync.
 */
public class FeedbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        // The text is read only on click, so whatever the field holds at that moment is appended,
        // even an empty string.
        send.setOnClickListener(v -> {
            addPendingFeedback(this, input.getText().toString());
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(send);
        setContentView(layout);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("feedback", 0);
    }

    static synchronized void addPendingFeedback(Context context, String text) {
        JSONArray pending;
        try {
            // A missing key gives "[]". A stored value that fails to parse is replaced by a new
            // array, so earlier texts are dropped but the new one is kept.
            pending = new JSONArray(prefs(context).getString("pending", "[]"));
        } catch (Exception e) {
            pending = new JSONArray();
        }
        pending.put(text);
        prefs(context).edit().putString("pending", pending.toString()).commit();
    }

    /** Logs each pending text as the event "feedback" and clears the pending list. */
    public static synchronized void sendPendingFeedback(Context context) {
        try {
            JSONArray pending = new JSONArray(prefs(context).getString("pending", "[]"));
            for (int i = 0; i < pending.length(); i++) {
                JSONObject object = new JSONObject();
                object.put("text", pending.getString(i));
                EventLogger.getInstance(context).logEvent("feedback", object);
            }
        } catch (Exception e) {
        }
        // The key is removed after the loop whether or not logging got through, because the catch
        // above takes any failure.
        prefs(context).edit().remove("pending").commit();
    }
}
