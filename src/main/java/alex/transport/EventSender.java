package alex.transport;

import alex.core.SessionInfo;
import alex.dispatch.BackgroundExecutor;
import alex.model.Event;
import alex.model.EventRange;
import alex.util.PrefsHelper;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts batches and state reports as JSON to the upload URL, the "upload_url" setting of the
 * engine's preferences, read at each send. One send at a time holds the gate.
 */
public final class EventSender {
    public interface SendCallback {
        void onResult(int result);
    }

    public final AtomicBoolean sending = new AtomicBoolean(false);

    /**
     * A state report is skipped while the session has no network.
     */
    public static boolean shouldSkip(SessionInfo info) {
        return info.getNetworkType() < 0;
    }

    /**
     * Sends the batch on the background executor; -11 at once when another send holds the gate.
     */
    public final void send(List<Event> events, SessionInfo info, EventRange range, SendCallback callback) {
        if (!sending.compareAndSet(false, true)) {
            callback.onResult(-11);
            return;
        }
        BackgroundExecutor.executor.execute(new SendTask(this, info, events, range, callback));
    }

    public final void reset() {
        sending.set(false);
    }

    /**
     * 0 or the "code" the server answers; -2 with no upload URL (nothing is sent), -3 when the
     * connection fails, -10 for an HTTP error or an answer without a code.
     */
    final int post(JSONObject body) {
        String url = PrefsHelper.getPrefs().getString("upload_url", null);
        if (TextUtils.isEmpty(url)) {
            return -2;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return -10;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(answer.toString("UTF-8")).getInt("code");
        } catch (IOException e) {
            return -3;
        } catch (JSONException e) {
            return -10;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
