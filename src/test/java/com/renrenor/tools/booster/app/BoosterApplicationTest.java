/*
 * Tests BoosterApplication.onCreate by setting a process name and calling onCreate again on the
 * manifest-created application. It then checks the static state that start leaves in SDKs,
 * preferences and the shadow framework for the main, ".monitor" and ":taskconsumer" processes.
 * logged pauses the analytics dispatcher's looper and reads the pending messages straight from its
 * queue, so the events a call posted can be inspected before they are handled. status rebuilds the
 * session-state bundle, which reports each feature as a "1" or "0" string. resetProcessState runs
 * before and after every test because startup sets process-wide statics.
 */
package com.renrenor.tools.booster.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alex.dispatch.SessionState;
import alex.model.Event;
import alex.model.EventParcel;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.android.commonlib.core.CommonLib;
import com.doit.aar.applock.share.AppLockPrefs;
import com.doit.aar.applock.track.AppLockTracker;
import com.facebook.FacebookSdk;
import com.glue.app.impl.ScreenStatusMonitor;
import com.host.app.HostFlags;
import com.lachesis.common.DaemonParam;
import com.lachesis.daemon.LachesisDaemonSDK;
import com.mimas.uninstall.Uninstall;
import com.nox.NoxManager;
import com.pexa.applock.impl.LockReportActivity;
import com.renrenor.global.utils.PrefsUtils;
import com.renrenor.global.utils.ThreadPools;
import com.renrenor.launcher.config.LauncherGlobals;
import com.renrenor.tools.booster.call.monitor.CallStateMonitor;
import com.renrenor.tools.booster.guru.BoosterGuruLibOperator;
import com.renrenor.tools.booster.service.CoreService;
import com.renrenor.tools.booster.service.MainService;
import com.renrenor.tools.booster.ui.BoostFloatService;
import com.renrenor.tools.booster.ui.HomeActivity;
import com.renrenor.tools.booster.ui.SettingActivity;
import com.titan.binder.mgr.BinderManager;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.anticheater.AntiCheater;
import org.bridge.analytics.ModuleStats;
import org.enceladus.appexit.base.AppExit;
import org.enceladus.callshow.CallShow;
import org.guru.Guru;
import org.guru.daemon.GuruDaemon;
import org.interlaken.common.env.ClientInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.neptune.extention.PlanetNeptune;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;
import org.saturn.daemon.SaturnHandlers;
import org.saturn.daemon.SaturnProcessConfig;
import org.saturn.sdk.batterylocker.config.BatteryLockerConfig;
import org.saturn.splash.sdk.api.SplashSdk;
import org.saturn.stark.core.StarkLog;
import org.saturn.stark.data.StarkRuntime;
import org.saturn.stark.interstitial.base.InterstitialLog;

import cn.shuzilm.core.Main;

@RunWith(RobolectricTestRunner.class)
public class BoosterApplicationTest {
    /**
     * The single application instance is reused, so each startAs reruns onCreate on the same
     * object instead of building a new one.
     */
    private BoosterApplication app;
    private String pkg;

    @Before
    public void setUp() {
        app = (BoosterApplication) RuntimeEnvironment.getApplication();
        pkg = app.getPackageName();
        // Also called from setUp, so even the first test starts from the main-process name with
        // both flags cleared.
        resetProcessState();
    }

    /** A monitor start marks the JVM as binder host and monitor for every later start. */
    @After
    public void resetProcessState() {
        ShadowApplication.setProcessName(pkg);
        // BinderManager.host is a private static with no setter used here, so it is reset through
        // reflection.
        ReflectionHelpers.setStaticField(BinderManager.class, "host", false);
        LauncherGlobals.isMonitorProcess = false;
    }

    /**
     * The process name has to be set before onCreate, because start takes a different path per
     * name, as the main, monitor and taskconsumer tests show.
     */
    private void startAs(String process) {
        ShadowApplication.setProcessName(process);
        app.onCreate();
    }

    /** Runs r and returns the events it handed to the analytics engine. */
    private static List<Event> logged(Runnable r) {
        // Pausing the dispatcher's looper keeps every message r posts in the queue instead of
        // letting it be handled.
        Looper looper = SessionState.dispatcher.handler.getLooper();
        shadowOf(looper).pause();
        List<Event> events = new ArrayList<>();
        try {
            r.run();
            // Walks the queue's private linked list from mMessages along next through reflection,
            // so events are collected in queue order; the callback test relies on that order.
            for (Message m = ReflectionHelpers.getField(looper.getQueue(), "mMessages"); m != null;
                    m = ReflectionHelpers.getField(m, "next")) {
                // Only messages whose what is 1 are taken. Each of these carries an EventParcel in
                // its data under the key shown, and its event is collected.
                if (m.what == 1) {
                    events.add(((EventParcel) m.getData().getParcelable("b_k_e_d")).event);
                }
            }
        } finally {
            // Unpausing in finally means a throwing r cannot leave the dispatcher's looper paused
            // for later tests.
            shadowOf(looper).unPause();
        }
        return events;
    }

    /**
     * Reduces each event to its eventCode. For example, the callback test expects [11, 12, …, 18,
     * 0], where onStatus contributes 0.
     */
    private static List<Integer> loggedIds(Runnable r) {
        List<Integer> ids = new ArrayList<>();
        logged(r).forEach(e -> ids.add(e.eventCode));
        return ids;
    }

    /**
     * Drains the started-service queue into full class names in start order; a later call sees
     * only newer starts.
     */
    private List<String> startedServices() {
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        return started;
    }

    /**
     * The bundle is rebuilt on every call, so preference and shadow changes made between two calls
     * show up in the second snapshot.
     */
    private Bundle status() {
        return SessionState.dispatcher.sessionState.toBundle();
    }

    /**
     * Writes a properties-style file of key=value lines into filesDir so startup reads it as
     * configuration.
     */
    private void writeConfig(String prop, String text) throws Exception {
        try (FileWriter w = new FileWriter(new File(app.getFilesDir(), prop))) {
            w.write(text);
        }
    }

    @Test
    public void mainProcessStartsDaemonsBinderAndUiTracker() {
        startAs(pkg);
        assertTrue(startedServices().contains(CoreService.class.getName()));
        // Both daemon entries list only CoreService.
        assertEquals(2, LachesisDaemonSDK.daemons.length);
        for (DaemonParam d : LachesisDaemonSDK.daemons) {
            assertEquals(Arrays.asList(CoreService.class.getName()), Arrays.asList(d.services));
        }
        assertFalse(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertTrue(HostFlags.mainProcessReady);
        assertEquals("a", GuruDaemon.mode);

        // setup() brings HomeActivity to resumed, which makes isAppInUi true; stop() takes it out
        // of view, after which isAppInUi is false.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(BoosterApplication.isAppInUi(app));
        home.stop();
        assertFalse(BoosterApplication.isAppInUi(app));
    }

    @Test
    public void mainProcessFailureLogsEvent806() {
        // Clearing the flag and giving the binder a callback that returns null makes main-process
        // setup fail. The start must then log event 806 and leave the flag false.
        HostFlags.mainProcessReady = false;
        BinderManager.setCallback(context -> null);
        assertTrue(loggedIds(() -> startAs(pkg)).contains(806));
        assertFalse(HostFlags.mainProcessReady);
    }

    @Test
    public void monitorProcessSetsUpUpdateLockerAndScreenReceiver() {
        // A Google-type account is added before start so the recovery type is written. Without
        // one, as the recoveryTypeIsSetOnlyWithGoogleAccount test shows, it stays null but the
        // check is still marked done.
        shadowOf(AccountManager.get(app)).addAccount(new Account("a@b.c", "com.google"));
        startAs(pkg + ".monitor");

        assertTrue(Guru.getInstance().operator instanceof BoosterGuruLibOperator);
        CommonLib lib = CommonLib.getInstance(app);
        assertFalse(lib.memoryMonitor.autoStart);
        assertFalse(lib.cacheHelper.task.running);
        assertTrue(LauncherGlobals.isMonitorProcess);
        assertEquals("recovery_type_google", app.getSharedPreferences("applock_prefs", 0).getString("key_recovery_type", null));
        assertTrue(AppLockPrefs.getBoolean(app, "key_has_checked_for_google_acc", false));
        assertEquals(1, AppLockPrefs.getInt(app, "key_relock_options", -1));
        assertFalse(PrefsUtils.getBoolean(app, "sp_key_is_open_float_window", true));
        assertNotNull(Uninstall.config.statsReporter);
        assertTrue(SplashSdk.infoProvider instanceof BoosterApplication.SplashInfoProvider);
        assertTrue(SplashSdk.jumpListener instanceof BoosterApplication.SplashJumpListener);
        assertTrue(SplashSdk.eventLogger instanceof BoosterApplication.SplashLogger);
        assertNotNull(BatteryLockerConfig.instance.settingsLauncher);
        assertTrue(status().containsKey("smart_locker_enable_s"));

        ScreenStatusMonitor screen = SaturnHandlers.getInstance().screenMonitor;
        assertTrue(SaturnProcessConfig.getInstance(app).isMonitorProcess);
        // The screen-off broadcast only reaches the monitor's receiver once the main looper is
        // idled.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.screenOn);
    }

    @Test
    public void clientIdIsClearedOncePerInstall() {
        // The clearing happens once: the first start erases "old" and sets the marker to 1. The
        // second start sees the marker and keeps "new".
        ClientInfo.setClientId(app, "old");
        startAs(pkg + ".monitor");
        assertEquals("", ClientInfo.getClientId(app, null));
        assertEquals(1, PrefsUtils.getInt(app, "sp_key_use_new_client_id", 0));

        ClientInfo.setClientId(app, "new");
        startAs(pkg + ".monitor");
        assertEquals("new", ClientInfo.getClientId(app, null));
    }

    @Test
    public void recoveryTypeIsSetOnlyWithGoogleAccount() {
        startAs(pkg + ".monitor");
        assertNull(app.getSharedPreferences("applock_prefs", 0).getString("key_recovery_type", null));
        assertTrue(AppLockPrefs.getBoolean(app, "key_has_checked_for_google_acc", false));
    }

    @Test
    public void everyProcessWiresCrashAdsAnalyticsAndSdks() throws Exception {
        writeConfig("url_config.prop", "crash.host1=h1\ncrash.host2=h2\n");
        writeConfig("config.prop", "xal.download.app.fay.enable=0\nxal.download.dialog.popup.min.interval.in.s=60\n");
        ClientInfo.setClientId(app, "cid");
        // The application's creation by Robolectric has already stored the first-init time;
        // rerunning start must not overwrite it.
        long first = app.getSharedPreferences("starkconfig_prefs", 0).getLong("pref_newuser_init_time", 0);
        assertTrue(first > 0);
        // Clearing the context lets the polling loop below prove that this start sets it again,
        // which may happen off the test thread.
        StarkRuntime.context = null;
        startAs(pkg);
        assertEquals(first, app.getSharedPreferences("starkconfig_prefs", 0).getLong("pref_newuser_init_time", 0));
        // Calling the default uncaught-exception handler directly emits exactly one crash event.
        // Its host is one of the two configured in url_config.prop, and its client id is the one
        // set above.
        List<Event> crash = logged(() -> Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new RuntimeException()));
        assertEquals(1, crash.size());
        assertTrue(Arrays.asList("h1", "h2").contains(crash.get(0).extras.getString("host_s")));
        assertEquals("cid", crash.get(0).extras.getString("client_id_s"));

        assertTrue(app.getSharedPreferences("pref_tsr", 0).getLong("sch", 0) > 1000);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));
        assertFalse(PlanetNeptune.options.isDownloadEnabled());
        assertEquals("2.1.6.1002", PlanetNeptune.options.getVersionName());
        // The 60 seconds from config.prop comes out as 60000 milliseconds.
        assertEquals(60000L, NoxManager.options.getPopupIntervalMillis());
        assertSame(AsyncTask.THREAD_POOL_EXECUTOR, ReflectionHelpers.getStaticField(AsyncTask.class, "sDefaultExecutor"));
        assertSame(LockReportActivity.class, AppLockTracker.instance.reportActivity);
        assertTrue(FacebookSdk.isInitialized());
        assertSame(ThreadPools.SDK_EXECUTOR, FacebookSdk.getExecutor());
        // Polls every 10 ms for up to 5 seconds, then asserts anyway, so a start that never sets
        // the context fails here.
        for (long end = System.currentTimeMillis() + 5000; StarkRuntime.context == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        assertSame(app, StarkRuntime.context);

        // Setting the shadow's call state to ringing is enough for CallStateMonitor to report
        // ringing on the next line.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(TelephonyManager.CALL_STATE_RINGING, CallStateMonitor.getInstance(app).callState);
        assertTrue(SaturnProcessConfig.getInstance(app).isMainProcess);
        assertSame(SaturnHandlers.getInstance().appExit, AppExit.handler);
        assertSame(SaturnHandlers.getInstance().callShow, CallShow.handler);
        assertEquals(app.getString(com.renrenor.tools.booster.R.string.usage_access_notify_title), AppExit.usageNotifyTitle);
        assertSame(SettingActivity.class, CallShow.settingsActivity);
        List<String> started = startedServices();
        assertTrue(started.contains(MainService.class.getName()));
        assertTrue(started.contains(BoostFloatService.class.getName()));
    }

    @Test
    public void taskConsumerProcessSkipsFacebook() {
        // A no-op executor is installed first; the taskconsumer start must leave it in place,
        // which shows Facebook setup is skipped in that process.
        Executor mine = r -> { };
        FacebookSdk.setExecutor(mine);
        startAs(pkg + ":taskconsumer");
        assertSame(mine, FacebookSdk.getExecutor());
    }

    @Test
    public void statusSnapshotReadsEachFeature() {
        // With nothing configured, every listed key is "0" except notifications, which default to
        // "1", and the temperature unit defaults to Celsius.
        Bundle off = status();
        for (String key : Arrays.asList("notification_enable_s", "applock_enable_s", "smart_locker_s", "call_reminder_s",
                "quit_clean_s", "app_junk_clear_s", "app_quit_s", "noti_ad_s", "noti_clean_s", "bubble_enable_s",
                "android.permission.BIND_ACCESSIBILITY_SERVICE_s", "system_screen_lock_set_s", "fingerprint_supported_s")) {
            // The key doubles as the assertion message, so a failure names the feature that
            // reported the wrong value.
            assertEquals(key, key.equals("notification_enable_s") ? "1" : "0", off.getString(key));
        }
        assertEquals("\u00b0C_s", off.getString("temperature_unit_s"));

        PrefsUtils.putBoolean(app, "sp_key_is_open_notification", false);
        // A stored unit of 2 turns the reported unit into Fahrenheit, as checked below.
        PrefsUtils.putInt(app, "sp_key_temperature_unit", 2);
        AppLockPrefs.putBoolean(app, "key_applock_enabled", true);
        for (String prefs : Arrays.asList("smart_locker", "call_show", "exit_clean", "uninstall", "app_exit", "notify_ad", "notify_clean")) {
            app.getSharedPreferences(prefs, 0).edit().putBoolean("enable", true).apply();
        }
        // Accessibility counts as on only with a service of this package listed and the
        // accessibility settings screen resolvable, so both are set up.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, pkg + "/.A");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), new ResolveInfo());
        shadowOf((android.app.KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        Bundle on = status();
        assertEquals("0", on.getString("notification_enable_s"));
        assertEquals("\u00b0F_s", on.getString("temperature_unit_s"));
        for (String key : Arrays.asList("applock_enable_s", "smart_locker_s", "call_reminder_s",
                "quit_clean_s", "app_junk_clear_s", "app_quit_s", "noti_ad_s", "noti_clean_s",
                "android.permission.BIND_ACCESSIBILITY_SERVICE_s", "system_screen_lock_set_s")) {
            assertEquals(key, "1", on.getString(key));
        }
    }

    /**
     * Sets the usage-stats app op for this app's uid and package to the given mode.
     */
    private void usageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), pkg, mode);
    }

    @Test
    public void statusChildKeysOnlyUnderTheirParent() {
        // A child key is absent while its parent feature is off. It appears as "0" once the parent
        // is on: bubble enabled, fingerprint hardware present with none enrolled, and the
        // usage-access screen resolvable with the op ignored. It becomes "1" once the child
        // condition also holds.
        Bundle off = status();
        assertFalse(off.containsKey("show_on_desktop_only_s"));
        assertFalse(off.containsKey("fingerprint_enrolled_s"));
        assertFalse(off.containsKey("android.permission.PACKAGE_USAGE_STATS_s"));

        PrefsUtils.putBoolean(app, "sp_key_is_open_float_window", true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setHasEnrolledFingerprints(false);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), new ResolveInfo());
        usageAccess(AppOpsManager.MODE_IGNORED);
        Bundle parentOn = status();
        assertEquals("1", parentOn.getString("bubble_enable_s"));
        assertEquals("0", parentOn.getString("show_on_desktop_only_s"));
        assertEquals("0", parentOn.getString("fingerprint_enrolled_s"));
        assertEquals("0", parentOn.getString("android.permission.PACKAGE_USAGE_STATS_s"));

        PrefsUtils.putBoolean(app, "sp_key_is_show_in_desktop", true);
        fingerprints.setHasEnrolledFingerprints(true);
        usageAccess(AppOpsManager.MODE_ALLOWED);
        Bundle childOn = status();
        assertEquals("1", childOn.getString("show_on_desktop_only_s"));
        assertEquals("1", childOn.getString("fingerprint_enrolled_s"));
        assertEquals("1", childOn.getString("android.permission.PACKAGE_USAGE_STATS_s"));
    }

    @Test
    public void sdkCallbacksReachTheEngineAndTheApp() {
        startAs(pkg + ".monitor");
        Bundle b = new Bundle();
        // Each SDK hook forwards its code to the analytics engine unchanged, and StarkLog's
        // onStatus adds an event with code 0.
        List<Integer> ids = loggedIds(() -> {
            ModuleStats.logger.logEvent(11, b);
            ModuleStats.logger.logRealtimeEvent(12, b);
            StarkLog.listener.onEvent(13, b);
            InterstitialLog.listener.onEvent(14, b);
            SplashSdk.eventLogger.log(app, 15);
            BatteryLockerConfig.instance.eventCallback.onEvent(app, 16);
            LachesisDaemonSDK.alexListener.log(17, b);
            PlanetNeptune.logger.log(18, "tag", b);
            StarkLog.listener.onStatus(b);
        });
        assertEquals(Arrays.asList(11, 12, 13, 14, 15, 16, 17, 18, 0), ids);

        // The splash jump listener opens HomeActivity and the battery locker's settings launcher
        // opens SettingActivity.
        SplashSdk.jumpListener.onJump();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        BatteryLockerConfig.instance.settingsLauncher.openSettings();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ClientInfo.setClientId(app, "cid");
        // The info provider reads the current client id, and its id list starts with ANDROID_ID.
        assertEquals("cid", SplashSdk.infoProvider.getClientId());
        assertEquals(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID),
                SplashSdk.infoProvider.getIdList().get(0));
        // The AntiCheater delegate passes its data and gid straight through to Main's static
        // fields.
        AntiCheater.delegate.setData("k", "v");
        AntiCheater.delegate.go(app, "g");
        assertEquals("v", Main.data.get("k"));
        assertEquals("g", Main.gid);
    }
}
