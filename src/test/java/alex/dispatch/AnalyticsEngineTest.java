/*
 * Robolectric tests for the event engine that drive its dispatcher thread by hand. setUp starts a
 * local AnalyticsCollector, points "upload_url" at it, removes the scheduled state report and
 * waits until the start event's send is queued. Each test then logs events, advances the
 * dispatcher looper with run, and checks the JSON bodies the collector received, the rows in t_e
 * and t_s, and counters in the engine's preferences. tearDown settles pending work, stops the
 * collector and restores the time zone that localHour may change.
 */
package alex.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alex.model.Event;
import alex.policy.BackoffUploadPolicy;
import alex.policy.DefaultUploadPolicy;
import alex.storage.EventStore;
import alex.strategy.DailyUploadPolicy;
import alex.strategy.NetworkUploadPolicy;
import alex.strategy.NewInstallUploadPolicy;
import alex.util.PrefsHelper;

import analytics.core.Analytics;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import collector.AnalyticsCollector;

import com.renrenor.launcher.stats.StatsLogger;
import com.renrenor.launcher.stats.alex.AlexEventLogger;

import java.time.Duration;
import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.alex.analytics.AlexCore;
import org.alex.analytics.AlexOption;
import org.alex.analytics.EventCategory;
import org.interlaken.common.d.t;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEngineTest {
    /**
     * Captured when the test object is built, so tearDown can undo localHour's change to the JVM
     * default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private AnalyticsCollector collector;
    private EventDispatcher dispatcher;
    private SQLiteDatabase db;
    private SharedPreferences prefs;
    /**
     * Records whether setUp found message 6 queued before removing it, so the first test can still
     * assert that the report was scheduled.
     */
    private boolean stateReportScheduled;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        collector = AnalyticsCollector.start();
        prefs = PrefsHelper.getPrefs();
        // Points uploads at the local collector; commit writes the value synchronously before
        // setup continues.
        prefs.edit().putString("upload_url", collector.url()).commit();
        dispatcher = SessionState.dispatcher;
        db = dispatcher.eventDatabase.helper.getWritableDatabase();
        // the start's state report (after a random delay) is taken out so uploads run in a known order
        stateReportScheduled = dispatcher.handler.hasMessages(6);
        dispatcher.handler.removeMessages(6);
        // the process start event is buffered and its send scheduled
        await(() -> dispatcher.handler.hasMessages(2));
    }

    @After
    public void tearDown() throws Exception {
        // Settling before the collector stops lets sends still in flight reach it.
        settle();
        collector.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void startCountsTheProcessClearsOverdueEventsAndSchedulesAStateReport() throws Exception {
        assertTrue(stateReportScheduled);
        ContentValues old = new ContentValues();
        // This event is 8 days old, past the 7-day overdue limit, and message 7 is expected to
        // delete it.
        old.put("e_n", 1);
        old.put("e_t", System.currentTimeMillis() - 8 * 86400000L);
        db.insert("t_e", null, old);
        dispatcher.handler.sendEmptyMessage(7);
        // Advancing 5500 ms lets the scheduled send run. Two uploads are then expected, the start
        // event with counts of 1 and an event with count 1, and t_e is expected to be empty.
        run(5500);

        JSONObject start = extras(uploaded(67252085));
        assertEquals(1, start.getInt("AA_aProcStartCount"));
        assertEquals(1, start.getInt("AA_cProcStartCount"));
        assertEquals(app.getPackageName(), start.getString("AA_name"));
        assertEquals(1, prefs.getInt(app.getPackageName(), 0));
        assertEquals(1, extras(uploaded(67251829)).getInt("count"));
        assertEquals(0, rows("t_e", null));
    }

    @Test
    public void loggedEventIsStoredAndUploaded() throws Exception {
        Bundle extras = new Bundle();
        // A null string extra is expected to arrive as the text "NULL".
        extras.putString("k", null);
        extras.putInt("n", 3);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(1.5);
        location.setLongitude(2.5);
        // Gives the engine a last known GPS fix, expected back in l_i as "latitude,longitude".
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        AlexEventLogger.log(4242, "name", extras);
        run(5500);

        JSONObject event = uploaded(4242);
        JSONObject values = extras(event);
        assertEquals("NULL", values.getString("k"));
        assertEquals(3, values.getInt("n"));
        assertEquals("name", values.getString("name_s"));
        assertEquals(5, event.getInt("str_i"));
        assertEquals(ConnectivityManager.TYPE_MOBILE, event.getInt("n_t"));
        assertEquals(dispatcher.sessionState.sessionInfo.id, event.getString("ses_i"));
        assertEquals("1.5,2.5", event.getString("l_i"));
        // After a successful send the event is gone from both tables, the failure counter u_e_f_c
        // is 0 and the upload gate is released.
        assertEquals(0, rows("t_e", null) + rows("t_s", null));
        assertEquals(0, prefs.getInt("u_e_f_c", -1));
        assertFalse(dispatcher.uploadGate.sending.get());
    }

    @Test
    public void inactiveSessionBuffersEventsAndSendsNothing() throws Exception {
        // With ENABLE_ALEX at 0, two minutes of looper time neither send nor store anything, yet
        // the event is kept in memory: once the option is back at 1, message 8 alone uploads it.
        Analytics.setOption(AlexOption.ENABLE_ALEX, 0);
        StatsLogger.logEvent(app, 4243);
        run(120000);
        assertEquals(0, collector.received.size());
        assertEquals(0, rows("t_e", null));

        Analytics.setOption(AlexOption.ENABLE_ALEX, 1);
        dispatcher.handler.sendEmptyMessage(8);
        settle();
        assertNotNull(uploaded(4243));
    }

    @Test
    public void uploadResultsDropKeepOrHoldTheSession() throws Exception {
        // collector.answer sets the reply to each send, and each of the three rounds adds one to
        // u_e_f_c. Answer -3 leaves the event unsent in t_e with no stored session. Answer 7
        // stores the session and marks both events h_u=1. Answer -11 leaves the new event unsent
        // and the gate held.
        collector.answer = -3;
        run(5500);
        assertEquals(0, rows("t_s", null));
        assertEquals(1, rows("t_e", "h_u=0"));
        assertEquals(1, prefs.getInt("u_e_f_c", 0));
        assertFalse(dispatcher.uploadGate.sending.get());

        collector.answer = 7;
        StatsLogger.logEvent(app, 4244);
        run(5500);
        assertEquals(1, rows("t_s", null));
        assertEquals(2, rows("t_e", "h_u=1"));
        assertEquals(2, prefs.getInt("u_e_f_c", 0));
        assertFalse(dispatcher.uploadGate.sending.get());

        collector.answer = -11;
        StatsLogger.logEvent(app, 4245);
        run(5500);
        assertEquals(1, rows("t_s", null));
        assertEquals(1, rows("t_e", "h_u=0"));
        assertEquals(3, prefs.getInt("u_e_f_c", 0));
        assertTrue(dispatcher.uploadGate.sending.get());
        assertEquals(3, collector.received.size());
    }

    @Test
    public void successDrainsStoredSessionsAndDeletesEmptyOnes() throws Exception {
        // A session row with only g_i set and no events, which a successful answer must delete.
        ContentValues empty = new ContentValues();
        empty.put("g_i", "999");
        db.insert("t_s", null, empty);
        collector.answer = 7;
        run(5500);
        assertEquals(2, rows("t_s", null));

        collector.answer = 0;
        StatsLogger.logEvent(app, 4246);
        run(5500);
        assertEquals(0, rows("t_s", null) + rows("t_e", null));
        assertEquals(3, collector.received.size());
        // The last body starts with the start event, which was re-sent from the session that
        // answer 7 stored.
        assertEquals(67252085, new JSONObject(collector.received.get(2)).getJSONArray("events").getJSONObject(0).getInt("e_n"));
    }

    @Test
    public void stateReportSendsTheAppStatusOnceInItsInterval() throws Exception {
        // the start's event upload goes first: a report is dropped while a send holds the gate
        run(5500);
        // A delay of 0 queues the report right away.
        dispatcher.scheduleStateReport(0);
        run(6000);
        JSONObject state = stateReport();
        assertEquals("0", state.getString("ROOT_s"));
        assertEquals(0, state.getInt("AA_state_from_source"));
        assertEquals("release1.1.14", state.getString("AA_alex_ver"));
        assertEquals(0, prefs.getInt("u_s_f_c", -1));
        assertFalse(dispatcher.uploadGate.sending.get());

        collector.received.clear();
        dispatcher.scheduleStateReport(0);
        run(6000);
        // A second report within the same interval is not sent.
        assertNull(stateReport());
    }

    @Test
    public void stateReportFailureAndEmptyBundle() throws Exception {
        // Answer 5 counts as a failed report: the report is still sent, but u_s_f_c becomes 1.
        collector.answer = 5;
        run(5500);
        dispatcher.scheduleStateReport(0);
        run(6000);
        assertNotNull(stateReport());
        assertEquals(1, prefs.getInt("u_s_f_c", 0));

        collector.received.clear();
        // Resetting l_s_u_t to 0 allows another report within this interval, which the previous
        // test shows is otherwise refused.
        prefs.edit().putLong("l_s_u_t", 0L).commit();
        Analytics.setStatusProvider(new AlexCore.StatusProvider() {
            @Override
            public void fillStatus(Bundle values) {
            }
        });
        dispatcher.scheduleStateReport(0);
        run(6000);
        // A provider that fills nothing yields no report, and AA_bundleEC goes to 1.
        assertNull(stateReport());
        assertEquals(1, prefs.getInt("AA_bundleEC", 0));
    }

    @Test
    public void forcedUploadAndOfflineReportOnReconnect() throws Exception {
        StatsLogger.logEvent(app, 4247);
        dispatcher.handler.sendEmptyMessage(8);
        settle();
        assertNotNull(uploaded(4247));
        // The forced send records its time in l_e_u_t, the value the once-a-minute limit checks.
        assertTrue(prefs.getLong("l_e_u_t", 0L) > 0L);

        StatsLogger.logEvent(app, 4248);
        // A connectivity broadcast, handled on the main looper, uploads the buffered event without
        // a forced message.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        assertNotNull(uploaded(4248));
    }

    @Test
    public void forcedUploadAtMostOnceAMinuteUnlessTheClockWentBack() throws Exception {
        dispatcher.handler.sendEmptyMessage(8);
        settle();
        assertEquals(1, collector.received.size());

        StatsLogger.logEvent(app, 4249);
        // A second forced upload within a minute of the first is skipped, leaving the event unsent
        // in t_e.
        dispatcher.handler.sendEmptyMessage(8);
        settle();
        assertEquals(1, collector.received.size());
        assertEquals(1, rows("t_e", "h_u=0"));

        // A stored time ten minutes ahead of now reads as the clock having gone back, which lifts
        // the limit.
        prefs.edit().putLong("l_e_u_t", System.currentTimeMillis() + 600000L).commit();
        dispatcher.handler.sendEmptyMessage(8);
        settle();
        assertNotNull(uploaded(4249));
    }

    @Test
    public void insertRollsBackWholeOnAFailedRow() {
        Event bad = event(0);
        // The null json makes the second row fail, so the whole batch, including the good first
        // event, must roll back.
        bad.json = null;
        assertFalse(dispatcher.eventDatabase.insertEvents(Arrays.asList(event(0), bad)));
        assertEquals(0, rows("t_e", null));
    }

    @Test
    public void pendingEventsOnWifiAndOtherNetworks() {
        EventStore store = dispatcher.eventDatabase;
        Event overdue = event(0);
        overdue.timestamp -= 8 * 86400000L;
        assertTrue(store.insertEvents(Arrays.asList(event(0), event(1), overdue)));
        // On the default mobile network only the uploadType 1 event is pending. On Wi-Fi the type
        // 0 event joins it, and the overdue one stays out in both cases.
        assertEquals(1, store.getPendingEvents().size());

        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, store.getPendingEvents().size());
    }

    @Test
    public void strategyByInstallWindowTimeToMidnightAndRetry() {
        Event daily = event(0);
        daily.type = EventCategory.Type.DAILY;
        // An install time of now falls inside the 1-hour new-install window, so the new-install
        // policy is chosen and strategyType is set to 1.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis();
        assertTrue(EventDispatcher.selectStrategy(daily, false) instanceof NewInstallUploadPolicy);
        assertEquals(1, daily.strategyType);

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = 0L;
        // At 23:00 local time a daily event gets the network policy, or the default policy when
        // the flag is true. At noon it gets the daily policy, and a non-daily event gets the
        // backoff policy.
        localHour(23);
        assertTrue(EventDispatcher.selectStrategy(daily, false) instanceof NetworkUploadPolicy);
        assertTrue(EventDispatcher.selectStrategy(daily, true) instanceof DefaultUploadPolicy);
        localHour(12);
        assertTrue(EventDispatcher.selectStrategy(daily, false) instanceof DailyUploadPolicy);
        assertTrue(EventDispatcher.selectStrategy(event(0), false) instanceof BackoffUploadPolicy);
    }

    private static Event event(int uploadType) {
        Event e = new Event();
        e.json = "{}";
        e.timestamp = System.currentTimeMillis();
        e.uploadType = uploadType;
        return e;
    }

    /** Sets a default time zone in which it is now the given hour. */
    private static void localHour(int hour) {
        long day = 86400000L;
        // The offset is chosen so that local time now reads the given hour. For example, at 10:00
        // UTC with hour 23, (23h - 10h) mod 24h = 13h. That is over 12h, so 13h - 24h = -11h is
        // used, which keeps the zone within ±12h.
        long offset = Math.floorMod(hour * 3600000L - System.currentTimeMillis() % day, day);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
    }

    /** Advances the engine's clock, then waits for its thread and sends to finish. */
    private void run(long millis) throws Exception {
        // The looper's clock moves only here, so delayed messages fire only when a test calls run.
        shadowOf(dispatcher.handler.getLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    private void settle() throws Exception {
        // Alternates four times between idling the looper and waiting for an empty task submitted
        // to BackgroundExecutor. Work handed back and forth between the two gets a few rounds to
        // finish.
        for (int i = 0; i < 4; i++) {
            shadowOf(dispatcher.handler.getLooper()).idle();
            BackgroundExecutor.executor.submit(() -> { }).get();
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 500 tries, about 5 seconds, then asserts, so a condition
        // that is never met fails instead of hanging.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private long rows(String table, String where) {
        return DatabaseUtils.queryNumEntries(db, table, where);
    }

    /**
     * Scans every received body's events array and returns the first event whose e_n equals code,
     * or null. Bodies without events are skipped.
     */
    private JSONObject uploaded(int code) throws Exception {
        for (String body : collector.received) {
            JSONArray events = new JSONObject(body).optJSONArray("events");
            for (int i = 0; events != null && i < events.length(); i++) {
                if (events.getJSONObject(i).getInt("e_n") == code) {
                    return events.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /**
     * Returns the state object of the first received body that has one, or null when no report was
     * sent.
     */
    private JSONObject stateReport() throws Exception {
        for (String body : collector.received) {
            JSONObject state = new JSONObject(body).optJSONObject("state");
            if (state != null) {
                return state;
            }
        }
        return null;
    }

    private static JSONObject extras(JSONObject event) throws Exception {
        // Reads an event's e_v: Base64-decoded, passed through t.a, then parsed as UTF-8 JSON.
        return new JSONObject(new String(t.a(Base64.decode(event.getString("e_v"), Base64.NO_WRAP)), "UTF-8"));
    }
}
