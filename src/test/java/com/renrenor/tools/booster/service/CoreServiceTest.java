package com.renrenor.tools.booster.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import alex.dispatch.EventDispatcher;
import alex.dispatch.SessionState;
import alex.model.Event;
import alex.storage.EventDbHelper;

import com.android.commonlib.thread.CommonLibExecutors;
import com.pexa.taskmanager.TaskManagerHelper;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.behavior.BehaviorUtils;
import com.rubbish.cache.scanner.base.RubbishScanningActivity;
import com.titan.binder.mgr.BinderManager;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.guru.GuruManager;
import org.guru.core.GuruCore;
import org.guru.core.UpdateInfo;
import org.interlaken.common.thread.ThreadPool;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {
    private static final long DAY = 86400000L;
    private Application app;
    private ServiceController<CoreService> controller;
    private CoreService service;
    private SharedPreferences prefs;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 40;
        ReflectionHelpers.setStaticField(BehaviorSyncScheduler.class, "instance", null);
        ReflectionHelpers.setStaticField(BinderManager.class, "service", null);
        TaskManagerHelper.running.clear();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        idle();
        shadowOf(app).clearStartedServices();
    }

    private CoreService create() throws Exception {
        controller = Robolectric.buildService(CoreService.class).create();
        service = controller.get();
        idle();
        return service;
    }

    private void idle() throws Exception {
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (service != null) {
                shadowOf(((Handler) ReflectionHelpers.getField(service, "workHandler")).getLooper()).idle();
            }
            shadowOf(CommonLibExecutors.getWorkLooper()).idle();
            ThreadPool pool = ThreadPool.getInstance();
            for (int n = 0, quiet = 0; n < 400 && quiet < 3; n++) {
                quiet = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() ? 0 : quiet + 1;
                Thread.sleep(10);
            }
        }
    }

    private void advance(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    private void broadcast(Intent intent) throws Exception {
        app.sendBroadcast(intent);
        idle();
    }

    private void write(String file, String text) throws Exception {
        try (FileWriter w = new FileWriter(new File(app.getFilesDir(), file))) {
            w.write(text);
        }
    }

    /** "Class:action" of every service started since the last call. */
    private List<String> started() {
        List<String> list = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            list.add(i.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + i.getAction());
        }
        return list;
    }

    /** Events with this id that reached the analytics engine (buffered or stored). */
    private int events(int id) {
        EventDispatcher dispatcher = SessionState.dispatcher;
        shadowOf(dispatcher.handler.getLooper()).idle();
        int n = 0;
        List<Event> pending = ReflectionHelpers.getField(dispatcher, "pendingEvents");
        synchronized (pending) {
            for (Event e : pending) {
                n += e.eventCode == id ? 1 : 0;
            }
        }
        try (EventDbHelper db = new EventDbHelper(app); Cursor c = db.getReadableDatabase()
                .rawQuery("SELECT count(*) FROM t_e WHERE e_n=?", new String[]{String.valueOf(id)})) {
            c.moveToFirst();
            return n + c.getInt(0);
        }
    }

    private boolean registered(String action) {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(action) && w.getBroadcastReceiver().getClass().getName()
                    .startsWith(CoreService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /** System.currentTimeMillis is the real clock here: times match within a few seconds. */
    private static void assertNow(long expected, long actual) {
        assertTrue(expected + " ~ " + actual, Math.abs(expected - actual) < 5000);
    }

    private Map<?, ?> localReceivers() {
        return ReflectionHelpers.getField(LocalBroadcastManager.getInstance(app), "mReceivers");
    }

    @Test
    public void createRegistersReceiversAndStartsWork() throws Exception {
        write("config.prop", "boost_promote_priority=1");
        create();
        for (String action : new String[]{Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF, Intent.ACTION_PACKAGE_ADDED,
                Intent.ACTION_PACKAGE_REMOVED, "ACTION_START_KEEPALVE_SERVICE", Intent.ACTION_PACKAGE_RESTARTED}) {
            assertTrue(action, registered(action));
        }
        assertTrue(localReceivers().containsKey(ReflectionHelpers.getField(service, "upReceiver")));
        assertTrue(((com.monitor.task.core.TaskRunner) ReflectionHelpers.getField(service, "taskRunner")).started);
        assertEquals(1, events(10046));
        assertEquals(1, events(84001));
        assertEquals(40, prefs.getInt("key_installername", -1));
        BehaviorSyncHandler handler = BehaviorSyncScheduler.getInstance(app).handler;
        assertEquals(CommonLibExecutors.getWorkLooper(), handler.getLooper());
        assertFalse(BehaviorUtils.getBehaviorMap(app).isEmpty());
        List<String> first = started();
        assertTrue(first.contains("BoostFloatService:null"));
        assertFalse(first.contains("InnerService:null"));
        advance(20000);
        assertTrue(started().contains("InnerService:null"));
        assertEquals(40, prefs.getInt("key_start_notify", -1));

        // a second start of the same version: no new events, the same handler, no delay
        create();
        assertEquals(1, events(10046));
        assertEquals(1, events(84001));
        assertEquals(handler, BehaviorSyncScheduler.getInstance(app).handler);
        assertTrue(started().contains("InnerService:null"));
    }

    @Test
    public void priorityNotRaisedWithoutSettingAndDelayKept() throws Exception {
        create();
        advance(20000);
        assertFalse(started().contains("InnerService:null"));
        assertEquals(-1, prefs.getInt("key_start_notify", -1));
    }

    @Test
    public void screenOnPostsJunkNotification() throws Exception {
        create();
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Notification n = shadowOf(notifications).getNotification(1002);
        assertEquals(app.getString(R.string.junk_notification_title), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.junk_notification_summary), n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_notification_small_junk, n.getSmallIcon().getResId());
        assertNotNull(n.extras.get(Notification.EXTRA_LARGE_ICON));
        assertEquals(app.getResources().getColor(R.color.notification_accent_blue), n.color);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(RubbishScanningActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(4, open.getIntExtra("extra_from", 0));
        assertNow(System.currentTimeMillis(), prefs.getLong("sp_key_last_junk_clean", -1L));
        assertEquals(1, events(10112));
    }

    /** Whether a screen-on with this last-clean time notifies; -2 leaves the time unset. */
    private boolean junkNotified(long lastClean) throws Exception {
        notifications.cancelAll();
        if (lastClean != -2) {
            prefs.edit().putLong("sp_key_last_junk_clean", lastClean).commit();
        }
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        return shadowOf(notifications).getNotification(1002) != null;
    }

    @Test
    public void junkCooldownRules() throws Exception {
        create();
        long now = System.currentTimeMillis();
        assertTrue(junkNotified(-2));
        assertFalse(junkNotified(now - 1000));
        assertEquals(now - 1000, prefs.getLong("sp_key_last_junk_clean", 0));
        assertTrue(junkNotified(now - 89400002L));
        assertTrue(junkNotified(now + 1000));
        write("rubbish_module.prop", "rubbish_notification_cd=1000");
        assertTrue(junkNotified(now - 2000));
        write("rubbish_module.prop", "rubbish_scan_enable=0");
        assertFalse(junkNotified(now - 2 * DAY));
        write("rubbish_module.prop", "");
        prefs.edit().putBoolean("sp_key_is_open_notification", false).commit();
        int logged = events(10112);
        assertFalse(junkNotified(now - 2 * DAY));
        assertNow(now, prefs.getLong("sp_key_last_junk_clean", 0));
        assertEquals(logged + 1, events(10112));
    }

    @Test
    public void screenOnSyncsUploadsAndChecksBinder() throws Exception {
        create();
        BehaviorUtils.save(app, Collections.singletonMap("Games", 2));
        app.getSharedPreferences("feedback", 0).edit().putString("pending", "[\"slow\"]").commit();
        app.getSharedPreferences("pref_tsr", 0).edit().putLong("sch", System.currentTimeMillis() - 1).commit();
        int named = events(84001);
        started();
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(TaskManagerHelper.running.contains(app.getPackageName()));
        assertNow(System.currentTimeMillis(), prefs.getLong("sp_key_behavior_last_upload_time", -1));
        assertEquals(named + 2, events(84001));
        assertNull(app.getSharedPreferences("feedback", 0).getString("pending", null));
        assertNotNull(app.getSharedPreferences("pref_tsr", 0).getString("req", null));
        List<String> list = started();
        // inline and by worker message 4, each a start and a bind
        assertEquals(4, Collections.frequency(list, "MainService:null"));
        assertTrue(list.contains("FileOperationService:action_upload_file_index"));
        assertTrue(list.contains("FileOperationService:action_cancel_file_index"));
        assertTrue(list.contains("FileOperationService:action_refresh_cache_data"));
        com.rubbish.cache.data.CacheDataUtils.refresh(app);
        ReflectionHelpers.setStaticField(BinderManager.class, "service", new android.os.Binder());
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        list = started();
        assertFalse(list.contains("MainService:null"));
        assertFalse(list.contains("FileOperationService:action_refresh_cache_data"));
    }

    /** Whether a screen-on with this last behaviour-upload time logs the counts. */
    private boolean behaviorUploaded(long lastUpload) throws Exception {
        prefs.edit().putLong("sp_key_behavior_last_upload_time", lastUpload).commit();
        int named = events(84001);
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        return events(84001) == named + 1;
    }

    @Test
    public void behaviorUploadWindowIsThreeDays() throws Exception {
        create();
        BehaviorUtils.save(app, Collections.singletonMap("Games", 2));
        long now = System.currentTimeMillis();
        assertFalse(behaviorUploaded(now - DAY));
        assertFalse(behaviorUploaded(now - 3 * DAY + 60000));
        assertTrue(behaviorUploaded(now - 3 * DAY - 1));
        assertTrue(behaviorUploaded(now + 1000));
        assertNow(now, prefs.getLong("sp_key_behavior_last_upload_time", -1));
    }

    @Test
    public void screenOffSchedulesFileIndexAndTellsBatteryLock() throws Exception {
        create();
        started();
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNow(System.currentTimeMillis(), org.saturn.sdk.batterylocker.core.BatteryLockManager.screenOffTime);
        advance(240000);
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        advance(240000);
        assertFalse(started().contains("FileOperationService:action_create_file_index"));
        advance(60000);
        assertTrue(started().contains("FileOperationService:action_create_file_index"));

        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        advance(300000);
        List<String> list = started();
        assertTrue(list.contains("FileOperationService:action_cancel_file_index"));
        assertFalse(list.contains("FileOperationService:action_create_file_index"));
    }

    private void fileOperation(String action) throws Exception {
        FileOperationService fos = Robolectric.buildService(FileOperationService.class, new Intent(action))
                .create().startCommand(0, 1).get();
        fos.executor.shutdown();
        assertTrue(fos.executor.awaitTermination(10, TimeUnit.SECONDS));
    }

    @Test
    public void fileOperationServiceIndexesReportsAndRefreshes() throws Exception {
        File doc = new File(Environment.getExternalStorageDirectory(), "docs/a.txt");
        doc.getParentFile().mkdirs();
        Files.write(doc.toPath(), new byte[]{1, 2, 3});
        fileOperation("action_create_file_index");
        String index = new String(Files.readAllBytes(new File(app.getFilesDir(), "file_index").toPath()));
        assertTrue(index.contains(doc.getPath() + "\t3\t"));
        int named = events(84001);
        fileOperation("action_upload_file_index");
        fileOperation("action_upload_file_index");
        assertEquals(named + 1, events(84001));
        fileOperation("action_refresh_cache_data");
        assertFalse(com.rubbish.cache.data.CacheDataUtils.needsRefresh(app));
    }

    @Test
    public void packageRestartTellsTaskManager() throws Exception {
        create();
        TaskManagerHelper.running.add("com.example.game");
        broadcast(new Intent(Intent.ACTION_PACKAGE_RESTARTED, Uri.parse("package:com.example.game")));
        assertFalse(TaskManagerHelper.running.contains("com.example.game"));
    }

    @Test
    public void startActionsRunUpdateAndUploadWork() throws Exception {
        create();
        service.onStartCommand(new Intent("com.lanvavik.tools.booster.CUGD"), 0, 1);
        assertNow(System.currentTimeMillis(), app.getSharedPreferences("nox", 0).getLong("last_check", 0));

        GuruCore core = GuruManager.getInstance().controller.core;
        File apk = new File(app.getFilesDir(), "update.apk");
        core.context = app;
        core.taskStarted = false;
        core.updateInfo = null;
        service.onStartCommand(new Intent("action_broadcast_upd_del"), 0, 1);
        core.updateInfo = new UpdateInfo(apk.getPath(), R.string.junk_notification_title);
        service.onStartCommand(new Intent("action_broadcast_upd_dld"), 0, 1);
        service.onStartCommand(new Intent("action_broadcast_upd_dld"), 0, 1);
        idle();
        assertEquals(app.getString(R.string.junk_notification_title), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(core.taskStarted);
        assertEquals(2, events(10045));
        assertNull(shadowOf(app).getNextStartedActivity());
        apk.createNewFile();
        service.onStartCommand(new Intent("action_broadcast_upd_dld"), 0, 1);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(app).getNextStartedActivity().getAction());
        service.onStartCommand(new Intent("action_broadcast_upd_del"), 0, 1);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(app).getNextStartedActivity().getAction());

        app.getSharedPreferences("pref_tsr", 0).edit().putLong("sch", System.currentTimeMillis() - 1).commit();
        service.onStartCommand(new Intent("com.guardian.security.pro.SND_ACTIVE"), 0, 1);
        idle();
        assertNotNull(app.getSharedPreferences("pref_tsr", 0).getString("req", null));

        started();
        CoreService.startCaveService(service);
        Intent cave = shadowOf(app).getNextStartedService();
        assertEquals(CoreService.class.getName(), cave.getComponent().getClassName());
        assertEquals("com.lanvavik.tools.booster.CAVE.user", cave.getAction());
    }

    /** Runs uploadPendingData with this schedule; returns the new schedule, or -1 if no request. */
    private long upload(long sch, long retry, String url) throws Exception {
        SharedPreferences tsr = app.getSharedPreferences("pref_tsr", 0);
        tsr.edit().clear().putLong("sch", sch).putLong("retry", retry).putString("url", url)
                .putString("req_url", "http://seen.test").commit();
        CoreService.uploadPendingData(app);
        idle();
        return tsr.getString("req", null) == null ? -1 : tsr.getLong("sch", 0);
    }

    @Test
    public void uploadPendingDataRunsOnlyWhenDue() throws Exception {
        long now = System.currentTimeMillis();
        assertEquals(-1, upload(0, 0, null));
        assertEquals(-1, upload(now + 300000, 0, null));
        assertNow(now + 300000, upload(now - 1, 500, null));
        assertTrue(app.getSharedPreferences("pref_tsr", 0).getString("req", "").startsWith("v=0.40&p=371&c=0&"));
        assertNow(now + 600000, upload(now + 4 * DAY, 600000, "http://new.test"));
        assertEquals(-1, upload(now - 1, 0, "http://seen.test"));
        assertNow(now + 300000, app.getSharedPreferences("pref_tsr", 0).getLong("sch", 0));
    }

    @Test
    public void destroyReleasesReceiversAndListener() throws Exception {
        create();
        Object listener = ReflectionHelpers.getField(service, "guruListener");
        Object up = ReflectionHelpers.getField(service, "upReceiver");
        Thread worker = ReflectionHelpers.<Handler>getField(service, "workHandler").getLooper().getThread();
        assertTrue(GuruManager.getInstance().controller.listeners.contains(listener));
        controller.destroy();
        assertFalse(GuruManager.getInstance().controller.listeners.contains(listener));
        assertFalse(registered(Intent.ACTION_SCREEN_ON));
        assertFalse(registered(Intent.ACTION_PACKAGE_RESTARTED));
        assertFalse(localReceivers().containsKey(up));
        worker.join(5000);
        assertFalse(worker.isAlive());
    }
}
