package com.renrenor.tools.booster.guru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.UserManager;
import android.preference.PreferenceManager;

import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.service.CoreService;

import java.io.File;
import java.io.FileWriter;
import java.util.HashSet;
import java.util.Set;

import org.guru.Guru;
import org.guru.GuruManager;
import org.guru.core.GuruCore;
import org.guru.core.GuruLibOperator;
import org.guru.core.UpdateInfo;
import org.interlaken.common.env.ClientInfo;
import org.interlaken.common.thread.ThreadPool;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class GuruOperatorTest {
    private Application app;
    private ShadowAlarmManager alarms;
    private GuruCore core;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Guru.getInstance().operator = null;
        core = GuruManager.getInstance().controller.core;
        core.checkCount = 0;
        core.updateInfo = null;
        core.taskStarted = false;
        core.downloadAllowed = false;
        write("url_config.prop", "upgrade.url.host1=one.test\nupgrade.url.host2=two.test\nupgrade.url.path=/up");
        write("common_prop.prop", "booster.address=addr-1");
    }

    private void write(String name, String text) throws Exception {
        try (FileWriter w = new FileWriter(new File(app.getFilesDir(), name))) {
            w.write(text);
        }
    }

    private GuruLibOperator startMonitor() throws Exception {
        ShadowApplication.setProcessName(app.getPackageName() + ".monitor");
        app.onCreate();
        awaitPool();
        return Guru.getInstance().operator;
    }

    private static void awaitPool() throws Exception {
        ThreadPool pool = ThreadPool.getInstance();
        for (int i = 0, quiet = 0; i < 200 && quiet < 3; i++) {
            quiet = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() ? 0 : quiet + 1;
            Thread.sleep(25);
        }
    }

    /** Timer threads waiting on a task; the questionnaire timer is one of them. */
    private static Set<Thread> armedTimers() {
        Set<Thread> timers = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-") && t.getState() == Thread.State.TIMED_WAITING) {
                timers.add(t);
            }
        }
        return timers;
    }

    private static int newTimers(Set<Thread> before) throws Exception {
        Set<Thread> now = armedTimers();
        for (int i = 0; i < 40 && now.size() <= before.size(); i++) {
            Thread.sleep(25);
            now = armedTimers();
        }
        now.removeAll(before);
        return now.size();
    }

    @Test
    public void monitorStartSetsAlarmAndArmsQuestionnaireTimer() throws Exception {
        long sch = System.currentTimeMillis() + 3600000L;
        app.getSharedPreferences("pref_tsr", 0).edit().putLong("sch", sch).commit();
        Set<Thread> timers = armedTimers();
        startMonitor();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        assertEquals(sch, alarm.triggerAtTime);
        assertEquals(512, shadowOf(alarm.operation).getRequestCode());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.guardian.security.pro.SND_ACTIVE", intent.getAction());
        assertEquals(CoreService.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, newTimers(timers));
    }

    @Test
    public void noAlarmWhenNeverScheduled() throws Exception {
        app.getSharedPreferences("pref_tsr", 0).edit().putLong("sch", 1000L).commit();
        startMonitor();
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void noAlarmWhileAlarmsDisabledAndNoTimerOnceShown() throws Exception {
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setBackgroundRestricted(true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_questionnaire_before", true).commit();
        Set<Thread> timers = armedTimers();
        startMonitor();
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals(0, newTimers(timers));
    }

    @Test
    public void serviceUpdateCheckAsksOperatorForUrlFromBothHosts() throws Exception {
        GuruLibOperator operator = startMonitor();
        core.updateInfo = new UpdateInfo(new File(app.getFilesDir(), "update.apk").getPath(), R.string.app_name);
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class).create();
        service.withIntent(new Intent("com.lanvavik.tools.booster.CAVE.user")).startCommand(0, 1);
        service.withIntent(new Intent("action_broadcast_upd_dld")).startCommand(0, 2);
        awaitPool();
        assertTrue(core.downloadAllowed);
        assertEquals(1, core.checkCount);
        assertTrue(core.updateAllowed);
        assertTrue(core.upgradeUrl.matches("https://(one|two)\\.test/up"));
        assertEquals("addr-1", core.address);
        Set<String> urls = new HashSet<>();
        for (int i = 0; i < 100 && urls.size() < 2; i++) {
            urls.add(operator.getUpgradeUrl());
            Thread.sleep(1);
        }
        assertTrue(urls.contains("https://one.test/up") && urls.contains("https://two.test/up"));
    }

    @Test
    public void restrictionOverridesLibraryDefault() throws Exception {
        GuruLibOperator operator = startMonitor();
        String pkg = app.getPackageName();
        assertTrue(operator.isUpdateAllowed(pkg) && operator.isDownloadAllowed(pkg));
        shadowOf((UserManager) app.getSystemService(Context.USER_SERVICE))
                .setUserRestriction(Process.myUserHandle(), UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES, true);
        assertFalse(operator.isUpdateAllowed(pkg));
        assertFalse(operator.isDownloadAllowed(pkg));
    }

    @Test
    public void clientIdResetSyncsDatabaseOnce() throws Exception {
        ClientInfo.setClientId(app, "old-id");
        GuruLibOperator operator = startMonitor();
        assertEquals(1, operator.syncRequests);
        app.onCreate();
        assertEquals(1, operator.syncRequests);
    }
}
