/*
 * Runs as a sticky background service that reacts to screen, package and package-restart
 * broadcasts and to action strings sent with startService. Screen-on drives several steps: a
 * junk-clean notification with a cooldown, a background sync of task data, behavior counts and
 * feedback that runs one at a time, the pending data upload, and checks that restart the binder
 * service. Screen-off arms a delayed file-index build through controlHandler. onCreate registers
 * the receivers, starts a worker HandlerThread and a task runner, and logs install info. onDestroy
 * undoes the registrations and quits the worker looper. uploadPendingData keeps its schedule in
 * the pref_tsr preferences, which are shared with the SND_ACTIVE alarm armed by
 * BoosterGuruLibOperator.
 */
package com.renrenor.tools.booster.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.commonlib.thread.CommonLibExecutors;
import com.config.prop.utils.ConfigPropReader;
import com.doit.aar.applock.utils.AppLockUtils;
import com.monitor.task.core.TaskRunner;
import com.monitor.task.core.TaskRunnerFactory;
import com.nox.NoxHelper;
import com.renrenor.global.utils.AppInfoUtils;
import com.renrenor.global.utils.PrefsUtils;
import com.renrenor.global.utils.ServiceStarter;
import com.renrenor.launcher.stats.LauncherStatsUtils;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.behavior.BehaviorUtils;
import com.renrenor.tools.booster.cpu.ui.NotificationHelper;
import com.renrenor.tools.booster.feedback.FeedbackActivity;
import com.renrenor.tools.booster.guru.GuruListener;
import com.renrenor.tools.booster.guru.GuruUpdateHelper;
import com.renrenor.tools.booster.ui.BoostFloatService;
import com.renrenor.tools.booster.util.JsonUtils;
import com.renrenor.tools.booster.keepalive.KeepAliveUtils;
import com.pexa.taskmanager.TaskManagerHelper;
import com.rommel.rx.Rx;
import com.rubbish.cache.data.CacheDataUtils;
import com.rubbish.cache.scanner.base.RubbishScanUtils;
import com.rubbish.cache.scanner.base.RubbishScanningActivity;
import com.titan.binder.mgr.BinderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.analytics.event.EventLogger;
import org.guru.GuruManager;
import org.guru.core.GuruCore;
import org.guru.core.GuruCoreUpdateTask;
import org.guru.utils.GuruInstallUtils;
import org.guru.utils.GuruNotifyUtils;
import org.interlaken.common.thread.ThreadPool;
import org.interlaken.common.utils.AppProps;
import org.json.JSONObject;
import org.saturn.sdk.batterylocker.core.BatteryLockManager;
import org.saturn.sdk.manager.SaturnSdkManager;
import org.schedule.AlarmScheduler;

public class CoreService extends Service {
    /**
     * Handler on the "long-task" HandlerThread built in onCreate; it is null before that, and the
     * screen receiver and the delayed promote runnable both post to it.
     */
    private Handler workHandler;
    private Context context;
    private GuruListener guruListener;
    /**
     * Set once in onCreate; the null check stops a second runner from being created and started on
     * the same instance.
     */
    private TaskRunner taskRunner = null;
    /**
     * Lets only one screen-on sync run at a time. The receiver sets it before queuing the job, and
     * the job clears it as its last step on a pool thread, so a screen-on that arrives in between
     * skips the sync.
     */
    private boolean isSyncing = false;
    /**
     * Handles three registrations (package add/remove, screen on/off and the keep-alive action)
     * and dispatches on the action string.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                Context applicationContext = context.getApplicationContext();
                if ("android.intent.action.SCREEN_ON".equals(action)) {
                    CoreService.this.handleScreenState(true);
                    CoreService.uploadFileIndex(context.getApplicationContext());
                    // Cooldown in ms read from the rubbish module prop; the default of 89,400,001
                    // ms is about 24.8 hours.
                    long cooldown = ConfigPropReader.getLong(applicationContext, "rubbish_module.prop",
                            "rubbish_notification_cd", 89400001L);
                    long lastClean = PrefsUtils.getLong(CoreService.this.context, "sp_key_last_junk_clean", -1L);
                    long elapsed = System.currentTimeMillis() - lastClean;
                    // With no stored clean, lastClean is -1, so elapsed is now + 1 and exceeds any
                    // cooldown. elapsed <= 0 also fires when the clock is behind the stored time.
                    // Example with the default cooldown: a clean stamped 10 hours ago gives
                    // 36,000,000 ms, which is below the cooldown, so nothing is shown.
                    if ((elapsed > cooldown || elapsed <= 0L) && RubbishScanUtils.isEnabled(applicationContext)) {
                        // The timestamp is stored before any notification is built, so the
                        // cooldown restarts even when notifications are switched off or no manager
                        // is available.
                        PrefsUtils.setLong(CoreService.this.context, "sp_key_last_junk_clean", System.currentTimeMillis());
                        if (PrefsUtils.getBoolean(CoreService.this.context, "sp_key_is_open_notification", true)) {
                            Context notifyContext = CoreService.this.context;
                            if (PrefsUtils.getBoolean(notifyContext, "sp_key_is_open_notification", true)
                                    && notifyContext != null) {
                                NotificationManager manager = NotificationHelper.getNotificationManager(notifyContext);
                                if (manager != null) {
                                    Intent scanIntent = new Intent(notifyContext, RubbishScanningActivity.class);
                                    // The activity opens in a fresh task, replacing any existing
                                    // one, and extra_from tells it how it was launched.
                                    scanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    scanIntent.putExtra("extra_from", 4);
                                    // Request code 10002 with FLAG_CANCEL_CURRENT swaps out the
                                    // PendingIntent of any earlier junk notification.
                                    PendingIntent activity = PendingIntent.getActivity(notifyContext, 10002, scanIntent,
                                            PendingIntent.FLAG_CANCEL_CURRENT);
                                    NotificationCompat.Builder builder = new NotificationCompat.Builder(notifyContext);
                                    builder.setSmallIcon(R.drawable.ic_notification_small_junk);
                                    builder.setLargeIcon(BitmapFactory.decodeResource(notifyContext.getResources(),
                                            R.drawable.ic_notification_round_big));
                                    builder.setColor(notifyContext.getResources().getColor(R.color.notification_accent_blue));
                                    builder.setTicker(notifyContext.getString(R.string.junk_notification_title));
                                    builder.setContentTitle(notifyContext.getString(R.string.junk_notification_title));
                                    builder.setContentText(notifyContext.getString(R.string.junk_notification_summary));
                                    builder.setContentIntent(activity);
                                    builder.setAutoCancel(true);
                                    // The fixed id 1002 makes a newer junk notification replace
                                    // one that is still showing instead of stacking a second.
                                    manager.notify(1002, builder.build());
                                }
                            }
                        }
                        LauncherStatsUtils.logEventValue(CoreService.this.context, 10112, 1);
                    }
                    if (!CoreService.this.isSyncing) {
                        CoreService.this.isSyncing = true;
                        ThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public final void run() {
                                TaskManagerHelper.refresh(CoreService.this.context);
                                Context appContext = CoreService.this.context;
                                long lastUpload = PrefsUtils.getLong(appContext, "sp_key_behavior_last_upload_time", -1L);
                                long currentTimeMillis = System.currentTimeMillis();
                                // upload at most once every three days
                                boolean uploadDue = !(lastUpload >= 0L && currentTimeMillis <= 259200000L + lastUpload
                                        && currentTimeMillis - lastUpload >= 0L);
                                if (uploadDue && appContext != null) {
                                    List<String> behaviors = BehaviorUtils.getBehaviorList(appContext);
                                    if (behaviors != null && behaviors.size() > 0) {
                                        HashMap<String, Integer> counts = BehaviorUtils.getBehaviorMap(appContext);
                                        if (counts != null && counts.size() > 0) {
                                            JSONObject object = null;
                                            boolean created;
                                            try {
                                                object = new JSONObject(counts);
                                                // The upload time is saved only after the JSONObject
                                                // is built, so a failed conversion leaves the next
                                                // screen-on free to try again.
                                                PrefsUtils.setLong(appContext, "sp_key_behavior_last_upload_time",
                                                        currentTimeMillis);
                                                created = true;
                                            } catch (Exception e) {
                                                created = false;
                                            }
                                            if (created) {
                                                EventLogger.getInstance(appContext).logEvent("event_user_behavior_data",
                                                        object);
                                            }
                                        }
                                    }
                                }
                                // Pending feedback is sent on every sync, whether or not behavior
                                // data was due.
                                FeedbackActivity.sendPendingFeedback(CoreService.this.context);
                                CoreService.this.isSyncing = false;
                            }
                        });
                    }
                }
                // This block runs on every screen-on, independent of the sync guard. It checks the
                // upload schedule, asks the worker thread to reconnect the binder service (message
                // 4), and also checks the binder service here on the receiving thread.
                if ("android.intent.action.SCREEN_ON".equals(action)) {
                    CoreService.uploadPendingData(context);
                    CoreService.this.workHandler.obtainMessage(4).sendToTarget();
                    try {
                        if (BinderManager.getService(CoreService.this.context) == null) {
                            ServiceStarter.start(CoreService.this.context);
                        }
                    } catch (Exception e) {
                    }
                } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
                    CoreService.this.handleScreenState(false);
                    // Screen-off queues the delayed index build and notifies the battery lock
                    // manager through the SDK manager's context.
                    BatteryLockManager.onScreenOff(SaturnSdkManager.getInstance(CoreService.this.context).context);
                } else if ("ACTION_START_KEEPALVE_SERVICE".equals(action)) {
                    if (!AppLockUtils.isAppLockEnabled(CoreService.this.getApplicationContext())
                            && !KeepAliveUtils.isEnabled(CoreService.this.getApplicationContext())
                            || ConfigPropReader.getInt(CoreService.this.context, "config.prop", "boost_keepalive", 0) == 0) {
                    }
                } else {
                    // Any remaining action comes from the package filter, whose data scheme is
                    // "package", so the scheme-specific part is the package name; EXTRA_REPLACING
                    // marks an update rather than a fresh install or removal.
                    String packageName = intent.getData().getEncodedSchemeSpecificPart();
                    boolean replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                    if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
                        if (!replacing && !"com.lanvavik.launcher".equals(packageName)
                                && "com.whatsapp".equals(packageName)) {
                        }
                    } else if ("android.intent.action.PACKAGE_ADDED".equals(action) && !replacing) {
                        "com.lanvavik.launcher".equals(packageName);
                    }
                }
            }
        }
    };
    private BroadcastReceiver upReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            "org.lucerne.broadcast.UP".equals(intent.getAction());
        }
    };
    /**
     * Forwards the name of a force-stopped package to TaskManagerHelper; null intents are ignored.
     */
    private BroadcastReceiver packageRestartReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("android.intent.action.PACKAGE_RESTARTED".equals(intent.getAction())) {
                String encodedSchemeSpecificPart = intent.getData().getEncodedSchemeSpecificPart();
                TaskManagerHelper.onPackageRestarted(CoreService.this.context, encodedSchemeSpecificPart);
            }
        }
    };
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the service, the main thread. Message 100 builds the file index, 101 cancels a
     * queued build and sends a cancel to FileOperationService, and 102 restarts the delayed build.
     */
    private Handler controlHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 100:
                    CoreService.createFileIndex(CoreService.this.context);
                    break;
                case 101:
                    // Dropping the queued 100 first stops a countdown started at screen-off from
                    // building the index after the screen is back on.
                    removeMessages(100);
                    CoreService.cancelFileIndex(CoreService.this.context);
                    break;
                case 102: {
                    // build the file index five minutes after the screen goes off
                    removeMessages(100);
                    // Removing before sending means repeated screen-offs restart the delay instead
                    // of queuing several builds.
                    sendEmptyMessageDelayed(100, 300000L);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The three file-index helpers differ only in the action sent to FileOperationService; any
     * exception from startService is swallowed, so callers in receivers and handlers never fail
     * because of it.
     */
    private static void uploadFileIndex(Context context) {
        Intent intent = new Intent(context, FileOperationService.class);
        intent.setAction("action_upload_file_index");
        try {
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    private static void createFileIndex(Context context) {
        Intent intent = new Intent(context, FileOperationService.class);
        intent.setAction("action_create_file_index");
        try {
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    private static void cancelFileIndex(Context context) {
        Intent intent = new Intent(context, FileOperationService.class);
        intent.setAction("action_cancel_file_index");
        try {
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    @Override
    @SuppressLint(value={"NewApi"})
    public void onCreate() {
        super.onCreate();
        Rx.init(this.getApplicationContext());
        this.context = this.getApplicationContext();
        if (this.context != null) {
            this.guruListener = new GuruListener();
            // Below API 18, the service is made foreground with an empty Notification; from API 18
            // on, this step is skipped. PRIORITY_MAX is set only from API 16.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    Notification notification = new Notification();
                    notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        notification.priority = Notification.PRIORITY_MAX;
                    }
                    this.startForeground(10874, notification);
                }
                catch (Exception exception) {
                }
            }
            // The thread must be started before getLooper returns a usable looper. workHandler has
            // to exist before the receivers below are registered, because screen-on posts to it.
            HandlerThread handlerThread = new HandlerThread("long-task");
            handlerThread.start();
            this.workHandler = new WorkerHandler(handlerThread.getLooper());
            IntentFilter packageFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
            packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
            packageFilter.addDataScheme("package");
            // screenReceiver is registered three times with different filters; the single
            // unregisterReceiver call in onDestroy removes all of them.
            this.registerReceiver(this.screenReceiver, packageFilter);
            IntentFilter screenFilter = new IntentFilter("android.intent.action.SCREEN_ON");
            screenFilter.addAction("android.intent.action.SCREEN_OFF");
            this.registerReceiver(this.screenReceiver, screenFilter);
            IntentFilter upFilter = new IntentFilter("org.lucerne.broadcast.UP");
            // The UP action is registered with LocalBroadcastManager, so only broadcasts sent
            // inside this app process reach it.
            LocalBroadcastManager.getInstance(this.context).registerReceiver(this.upReceiver, upFilter);
            IntentFilter keepAliveFilter = new IntentFilter("ACTION_START_KEEPALVE_SERVICE");
            this.registerReceiver(this.screenReceiver, keepAliveFilter);
            IntentFilter restartFilter = new IntentFilter("android.intent.action.PACKAGE_RESTARTED");
            restartFilter.addDataScheme("package");
            this.registerReceiver(this.packageRestartReceiver, restartFilter);
            GuruListener guruListener = this.guruListener;
            // The same listener field is removed from the controller in onDestroy before it is
            // cleared.
            GuruManager.getInstance().controller.addListener(guruListener);
            if (this.taskRunner == null) {
                this.taskRunner = TaskRunnerFactory.create(this.getApplicationContext());
                try {
                    this.taskRunner.start();
                }
                catch (Exception exception) {
                }
            }
            if (AppInfoUtils.isNewUser(this.context)) {
                LauncherStatsUtils.logDailyEvent(this.context, 10046);
            }
            Context applicationContext = this.getApplicationContext();
            // report installer and version once per version
            if (PrefsUtils.getInt(applicationContext, "key_installername", -1) <= 0) {
                try {
                    PackageManager packageManager = applicationContext.getPackageManager();
                    String installerPackageName = packageManager.getInstallerPackageName(applicationContext.getPackageName());
                    PackageInfo packageInfo = packageManager.getPackageInfo(applicationContext.getPackageName(), 0);
                    if (packageInfo != null) {
                        int versionCode = packageInfo.versionCode;
                        JSONObject object = new JSONObject();
                        JsonUtils.put(object, "time", System.currentTimeMillis());
                        JsonUtils.put(object, "version", packageInfo.versionCode);
                        JsonUtils.put(object, "installer", installerPackageName);
                        EventLogger.getInstance(applicationContext).logEvent("installeranme_and_version", object);
                        // The marker is written only after the event is logged; if the package
                        // manager throws, it stays unset and the next onCreate tries again.
                        PrefsUtils.putInt(applicationContext, "key_installername", versionCode);
                    }
                } catch (Exception exception) {
                }
            }
            BoostFloatService.start(this);
            final int startNotifyVersion = AppInfoUtils.getVersionCode(this.context, this.context.getPackageName());
            int lastNotifyVersion = PrefsUtils.getInt(this.context, "key_start_notify", -1);
            // The delay is 20,000 ms unless the current versionCode already equals
            // key_start_notify. That key is written only when boost_promote_priority is nonzero,
            // so with the flag at 0 every start waits 20 s and then does nothing.
            long delay = 20000;
            if (startNotifyVersion == lastNotifyVersion) {
                delay = 0;
            }
            this.workHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (ConfigPropReader.getInt(CoreService.this.context, "config.prop", "boost_promote_priority", 0) != 0) {
                        InnerService.start(CoreService.this);
                        PrefsUtils.putInt(CoreService.this.context, "key_start_notify", startNotifyVersion);
                    }
                }
            }, delay);
            BehaviorSyncScheduler behaviorSync = BehaviorSyncScheduler.getInstance(this.context);
            // The scheduler singleton can outlive this service, so its handler is created on the
            // common work looper only when absent; message 102 is sent on every onCreate.
            if (behaviorSync.handler == null) {
                behaviorSync.handler = new BehaviorSyncHandler(behaviorSync, CommonLibExecutors.getWorkLooper());
            }
            behaviorSync.handler.obtainMessage(102).sendToTarget();
        }
    }

    /**
     * Screen-on cancels any pending or running index build and refreshes cache data through
     * FileOperationService when CacheDataUtils reports it is needed; screen-off arms the delayed
     * build.
     */
    final void handleScreenState(boolean screenOn) {
        if (screenOn) {
            this.controlHandler.obtainMessage(101).sendToTarget();
            if (CacheDataUtils.needsRefresh(this.context)) {
                Intent intent = new Intent(this.context, FileOperationService.class);
                intent.setAction("action_refresh_cache_data");
                try {
                    this.context.startService(intent);
                }
                catch (Exception exception) {
                }
            }
        } else {
            this.controlHandler.obtainMessage(102).sendToTarget();
        }
    }

    /**
     * Dispatches on the intent action; a null intent, as on a sticky restart, does nothing.
     * START_STICKY asks the system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String string = intent.getAction();
            if ("com.lanvavik.tools.booster.CUGD".equals(string)) {
                NoxHelper.checkUpdate(this.getApplicationContext());
            } else if ("action_broadcast_upd_dld".equals(string)) {
                LauncherStatsUtils.logEvent(this.context, 10045);
                // If the update file is already downloaded, it is installed. Otherwise the update
                // message is shown, and the download task is queued only once, guarded by
                // taskStarted. Nothing happens when no update info is held.
                GuruCore guruCore = GuruManager.getInstance().controller.core;
                if (guruCore.updateInfo != null) {
                    if (guruCore.updateInfo.isDownloaded()) {
                        GuruInstallUtils.install(guruCore.context, guruCore.updateInfo);
                    } else {
                        GuruNotifyUtils.showMessage(guruCore.context, guruCore.context.getString(guruCore.updateInfo.messageResId));
                        if (!guruCore.taskStarted) {
                            guruCore.taskStarted = true;
                            ThreadPool.getInstance().execute(new GuruCoreUpdateTask(guruCore));
                        }
                    }
                }
            } else if ("action_broadcast_upd_del".equals(string)) {
                GuruCore guruCore = GuruManager.getInstance().controller.core;
                if (guruCore.updateInfo != null && guruCore.updateInfo.isDownloaded()) {
                    GuruUpdateHelper.handleUpdate(this);
                }
            } else if ("action_broadcast_upd_del".equals(string)) {
                GuruCore guruCore = GuruManager.getInstance().controller.core;
                if (guruCore.updateInfo.isDownloaded()) {
                    GuruUpdateHelper.handleUpdate(this);
                }
            }
            // This second chain is independent of the first; SND_ACTIVE is the action of the alarm
            // armed in BoosterGuruLibOperator.
            if ("com.guardian.security.pro.SND_ACTIVE".equals(string)) {
                CoreService.uploadPendingData(this);
            } else if ("com.lanvavik.tools.booster.CAVE.user".equals(string)) {
                GuruManager.getInstance().controller.checkUpdate(null);
            }
        }
        return START_STICKY;
    }

    /**
     * Decides from the stored "sch" time whether an upload is due. A pool thread then moves "sch"
     * forward before it requests, so each later call before the new time passes finds it not due.
     */
    public static void uploadPendingData(final Context context) {
        boolean due = false;
        AlarmScheduler checker = new AlarmScheduler(context);
        if (!AlarmScheduler.disabled) {
            long scheduledTime = checker.context.getSharedPreferences("pref_tsr", Context.MODE_PRIVATE).getLong("sch", 0L);
            if (scheduledTime > 1000L) {
                long currentTimeMillis = System.currentTimeMillis();
                // due when the scheduled time has passed or lies more than three days ahead
                if (currentTimeMillis > scheduledTime || scheduledTime - currentTimeMillis > 259200000L) {
                    due = true;
                }
            }
        }
        if (due) {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        AlarmScheduler alarmScheduler = new AlarmScheduler(context);
                        String appVersion = AppProps.get(context, "app_version");
                        String appBuild = AppProps.get(context, "app_build");
                        // Joins app_version, or "0" when it is empty, with app_build; for example,
                        // "2.1" and "35" give "2.1.35".
                        alarmScheduler.versionName = (TextUtils.isEmpty(appVersion) ? "0" : appVersion) + "." + appBuild;
                        alarmScheduler.productId = 371;
                        alarmScheduler.channel = 0;
                        alarmScheduler.extras = new ArrayList<>();
                        LauncherStatsUtils.collectExtras(context, alarmScheduler.extras);
                        if (!AlarmScheduler.disabled) {
                            SharedPreferences sharedPreferences = alarmScheduler.context.getSharedPreferences("pref_tsr", Context.MODE_PRIVATE);
                            long retry = sharedPreferences.getLong("retry", 0L);
                            // A stored retry below 1000 ms counts as unset and gives five minutes;
                            // for example, retry 0 sets sch to now + 300,000, and retry 600,000
                            // sets it to now + 600,000.
                            long sch = (retry < 1000L ? 300000L : retry) + System.currentTimeMillis();
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putLong("sch", sch);
                            // commit writes synchronously on this pool thread, so the new sch is
                            // stored before the request starts.
                            editor.commit();
                            String string = sharedPreferences.getString("url", null);
                            // With no stored url the request always goes out; otherwise
                            // shouldRequest decides for that url.
                            if (TextUtils.isEmpty(string)) {
                                alarmScheduler.request();
                            } else if (alarmScheduler.shouldRequest(string)) {
                                alarmScheduler.request();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GuruListener guruListener = this.guruListener;
        GuruManager.getInstance().controller.removeListener(guruListener);
        this.guruListener = null;
        this.unregisterReceiver(this.screenReceiver);
        this.unregisterReceiver(this.packageRestartReceiver);
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.upReceiver);
        // quitSafely lets messages that are already due finish before the worker looper stops;
        // later delayed messages are dropped.
        this.workHandler.getLooper().quitSafely();
    }

    /**
     * Sends the CAVE.user action through the application context; onStartCommand turns it into
     * checkUpdate(null). A failed start is ignored.
     */
    public static void startCaveService(Context context) {
        context = context.getApplicationContext();
        Intent intent = new Intent(context, CoreService.class);
        intent.setAction("com.lanvavik.tools.booster.CAVE.user");
        try {
            context.startService(intent);
        }
        catch (Exception exception) {
            return;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on the long-task thread. Message 1 reads sp_key_last_active and collects stats extras
     * into a local list, and message 4 restarts the binder service when it is not connected.
     */
    private final class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 1: {
                    long currentTimeMillis = System.currentTimeMillis();
                    long lastActiveTime = PrefsUtils.getLong(CoreService.this.context, "sp_key_last_active", 0L);
                    // Stops when the last active time is not in the future and lies within
                    // 28,800,000 ms (8 hours); for example, 3 hours ago stops, while 9 hours ago
                    // or a stored time after now falls through.
                    if (currentTimeMillis >= lastActiveTime && currentTimeMillis - lastActiveTime <= 28800000L) {
                        break;
                    }
                    ArrayList list = new ArrayList<>();
                    LauncherStatsUtils.collectExtras(CoreService.this.context, list);
                    break;
                }
                case 4:
                    try {
                        // Connection errors are swallowed, so a failed check or start never ends
                        // the worker thread.
                        if (!BinderManager.isConnected(CoreService.this.context)) {
                            ServiceStarter.start(CoreService.this.context);
                        }
                    } catch (Exception exception) {
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
