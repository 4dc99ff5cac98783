/*
 * Builds one JSON body on the background executor and posts it through EventSender. The body is a
 * state report when a Bundle was given, and otherwise a batch of events with its range. Both kinds
 * start with the same session header: id, live network type, operator and language. The post's
 * result goes to the callback once the post returns, and a state report opens the sender's gate
 * first.
 */
package alex.transport;

import alex.core.SessionInfo;
import alex.model.Event;
import alex.model.EventRange;

import android.os.Bundle;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One send, a batch of events or a state report, run on the background executor.
 */
public final class SendTask implements Runnable {
    private final EventSender sender;
    private final SessionInfo info;
    /**
     * This is non-null only for a state report, and run() picks the kind of body by this field
     * alone.
     */
    private final Bundle state;
    private final List<Event> events;
    private final EventRange range;
    private final EventSender.SendCallback callback;

    public SendTask(EventSender sender, SessionInfo info, Bundle state, EventSender.SendCallback callback) {
        // Used for state reports, so events and range stay null and eventsJson is never reached.
        this(sender, info, state, null, null, callback);
    }

    /**
     * Called by EventSender.send. The range gives the batch its t_i and g_i, so it must not be
     * null.
     */
    SendTask(EventSender sender, SessionInfo info, List<Event> events, EventRange range, EventSender.SendCallback callback) {
        this(sender, info, null, events, range, callback);
    }

    private SendTask(EventSender sender, SessionInfo info, Bundle state, List<Event> events, EventRange range, EventSender.SendCallback callback) {
        this.sender = sender;
        this.info = info;
        this.state = state;
        this.events = events;
        this.range = range;
        this.callback = callback;
    }

    @Override
    public void run() {
        int result;
        try {
            result = sender.post(state != null ? stateJson() : eventsJson());
        } catch (JSONException e) {
            // A body that cannot be built gives -2, which is the same code post returns when no
            // upload URL is set.
            result = -2;
        }
        // StateCallback leaves the gate alone, so a state report opens it when done.
        if (state != null) {
            sender.reset();
        }
        // This runs on the executor's single thread, so the next queued send starts only after the
        // callback returns.
        callback.onResult(result);
    }

    private JSONObject header() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("ses_i", info.id);
        // This value is read at send time and is -1 without a network. Each event's own n_t is the
        // value stored with it.
        body.put("n_t", info.getNetworkType());
        body.put("operator", info.getOperator());
        body.put("language", info.getLanguage());
        return body;
    }

    private JSONObject stateJson() throws JSONException {
        JSONObject values = new JSONObject();
        for (String key : state.keySet()) {
            // JSONObject.wrap turns Bundle values into JSON types. A value it cannot wrap comes
            // back null, and putting null removes that key from the body.
            values.put(key, JSONObject.wrap(state.get(key)));
        }
        return header().put("state", values);
    }

    private JSONObject eventsJson() throws JSONException {
        JSONArray list = new JSONArray();
        for (Event e : events) {
            JSONObject item = new JSONObject();
            item.put("_ID", e.id);
            item.put("e_n", e.eventCode);
            item.put("e_v", e.json);
            item.put("l_i", e.extraInfo);
            item.put("e_t", e.timestamp);
            item.put("m_n", e.moduleName);
            item.put("n_t", e.networkType);
            item.put("u_t", e.uploadType);
            item.put("f_i", e.flags);
            item.put("ses_i", e.sessionId);
            item.put("v_c", e.versionCode);
            item.put("v_n", e.versionName);
            item.put("c_i", e.channelId);
            item.put("str_i", e.strategyType);
            list.put(item);
        }
        // t_i and g_i tie the batch to its upload session row in "t_s".
        return header().put("t_i", range.traceId).put("g_i", range.eventIds).put("events", list);
    }
}
