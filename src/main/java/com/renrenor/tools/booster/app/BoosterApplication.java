/*
 * Boots the application in each of its processes, first registering providers in attachBaseContext
 * and then, in onCreate, initializing crash reporting, analytics, ads, remote config and feature
 * modules in a fixed order. onCreate looks up the current process name and uses it to pick extra
 * work: the main process (named after the package) starts daemons and UI-state tracking, and the
 * ".monitor" process sets up client-id handling, app lock defaults, uninstall, splash and
 * battery-locker wiring. The static appContext, set early in onCreate, is read later by initAdSdk
 * and by several nested listener and config classes. The nested classes are small adapters that
 * forward SDK callbacks to the app's stats loggers or supply config values.
 */
package com.renrenor.tools.booster.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import analytics.core.Analytics;
import analytics.core.CrashShareConfig;

import bolts.Task;

import cn.shuzilm.core.Main;

import com.android.commonlib.core.CommonLib;
import com.android.commonlib.core.helper.CacheHelper;
import com.android.commonlib.env.LockScreenUtils;
import com.doit.aar.applock.helper.UsageAccess;
import com.doit.aar.applock.share.AppLockPrefs;
import com.doit.aar.applock.track.AppLockTracker;
import com.doit.aar.applock.utils.AppLockUtils;
import com.doit.aar.applock.utils.GoogleAccountUtils;
import com.facebook.FacebookSdk;
import com.glue.app.impl.AppExitHandler;
import com.glue.app.impl.CallShowHandler;
import com.glue.app.impl.NavigationBarHider;
import com.glue.app.impl.QuitAppSwitch;
import com.glue.app.impl.ScreenStatusMonitor;
import com.glue.app.stats.AdStats;
import com.lachesis.common.AlexListener;
import com.lachesis.common.DaemonParam;
import com.lachesis.daemon.LachesisDaemonSDK;
import com.lachesis.model.AccountLachesisDaemon;
import com.lachesis.module.jobscheduler.daemon.JobSchedulerDaemon;
import com.mimas.uninstall.Uninstall;
import com.mimas.uninstall.config.UninstallConfig;
import com.module.app.exit.clean.ExitClean;
import com.nox.ImageLoader;
import com.nox.NoxManager;
import com.nox.NoxOptions;
import com.nox.glide.NoxGlide;
import com.pexa.accessibility.monitor.AccessibilityState;
import com.renrenor.base.settings.TemperatureSettings;
import com.renrenor.global.utils.UrlConfigReader;
import com.renrenor.global.utils.PrefsUtils;
import com.renrenor.global.utils.ThreadPools;
import com.renrenor.launcher.config.LauncherGlobals;
import com.renrenor.launcher.stats.StatsLogger;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.call.monitor.CallStateMonitor;
import com.renrenor.tools.booster.guru.BoosterGuruLibOperator;
import com.renrenor.tools.booster.guru.GuruConfigBuilder;
import com.renrenor.tools.booster.guru.GuruListener;
import com.renrenor.tools.booster.guru.GuruTaskRunner;
import com.renrenor.tools.booster.keepalive.KeepAliveUtils;
import com.renrenor.tools.booster.keepalive.UiStateTracker;
import com.renrenor.tools.booster.service.CoreService;
import com.renrenor.tools.booster.service.MainService;
import com.renrenor.tools.booster.ui.ActivityRouter;
import com.renrenor.tools.booster.ui.BoostFloatService;
import com.renrenor.tools.booster.ui.BoostMainActivity;
import com.renrenor.tools.booster.ui.HomeActivity;
import com.renrenor.tools.booster.ui.SettingActivity;
import com.renrenor.tools.booster.ui.UiContext;
import com.renrenor.tools.booster.ui.splash.IntroActivity;
import com.rommel.rx.Rx;
import com.rubbish.cache.support.RubbishCleanResultActivity;
import com.stats.EventStats;
import com.stats.LongConfigReader;

import crash.core.HeraCrash;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.alex.analytics.AlexCore;
import org.alex.analytics.AlexOption;
import org.alex.analytics.biz.core.impl.BizLogger;
import org.anticheater.AntiCheater;
import org.anticheater.ShumengDelegate;
import org.bridge.analytics.ModuleStats;
import org.dions.zurich.AdIdConnection;
import org.dions.zurich.Zurich;
import org.enceladus.appexit.base.AppExit;
import org.enceladus.appexit.monitor.AppExitMonitor;
import org.enceladus.callshow.CallShow;
import org.guru.Guru;
import org.guru.core.GuruLibOperator;
import org.hera.crash.CrashConfig;
import org.hera.crash.CrashLogger;
import org.hera.crash.upload.HeraCrashUploadActivity;
import org.homeplanet.core.DeviceInfo;
import org.homeplanet.core.HomePlanet;
import org.interlaken.common.env.ClientInfo;
import org.interlaken.common.env.PackageUtils;
import org.interlaken.common.env.ProcessUtils;
import org.lausanne.Lausanne;
import org.mimas.notify.NotifyAdManager;
import org.mimas.notify.clean.core.NotifyCleanManager;
import org.neptune.NeptuneOptions;
import org.neptune.bean.ServerInfo;
import org.neptune.event.EventLogger;
import org.neptune.extention.PlanetNeptune;
import org.saturn.ad.AdConfig;
import org.saturn.ad.AdPrefs;
import org.saturn.ad.AdSdk;
import org.saturn.core.Saturn;
import org.saturn.daemon.SaturnHandlers;
import org.saturn.daemon.SaturnProcessConfig;
import org.saturn.event.alex.SaturnEvents;
import org.saturn.sdk.api.SettingsLauncher;
import org.saturn.sdk.batterylocker.config.BatteryLocker;
import org.saturn.sdk.batterylocker.config.BatteryLockerConfig;
import org.saturn.sdk.locker.SmartLocker;
import org.saturn.sdk.stats.EventCallback;
import org.saturn.splash.sdk.api.ClientInfoProvider;
import org.saturn.splash.sdk.api.JumpListener;
import org.saturn.splash.sdk.api.SplashSdk;
import org.saturn.stark.config.StarkConfigManager;
import org.saturn.stark.core.StarkLog;
import org.saturn.stark.data.StarkConfig;
import org.saturn.stark.data.StarkRuntime;
import org.saturn.stark.factory.DefaultInitializer;
import org.saturn.stark.interstitial.base.InterstitialLog;
import org.schedule.AlarmScheduler;
import org.uma.Uma;

/**
 * Application subclass; Android creates one instance per process, so every step in
 * attachBaseContext and onCreate runs again in each process, with the process-name checks deciding
 * which branches apply.
 */
public class BoosterApplication extends Application {
    /**
     * Name of the running process, set once in onCreate. It stays null until then, and may be null
     * or empty if the lookup fails, which is why each branch checks it before comparing.
     */
    private String processName;

    /**
     * Application context shared with static code and nested classes; it is null during
     * attachBaseContext and only assigned once onCreate has run.
     */
    public static Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        // The base context has to be attached before any of the calls below can use this
        // Application as a context.
        super.attachBaseContext(base);
        // These providers and callbacks are registered before onCreate, so they are in place
        // before any content provider or onCreate step can ask for them.
        LauncherGlobals.packageName = base.getPackageName();
        com.titan.binder.mgr.BinderManager.setCallback(new AppBinderCallback(this));
        Rx.init(base);
        com.rubbish.depend.api.RubbishDepend.setProvider(new com.rubbish.cache.support.RubbishCacheProvider(base));
        com.doit.aar.applock.delegate.AppLockDelegate.provider = new com.bridge.applock.impl.AppLockProvider(base);
        HomePlanet.init();
        Analytics.attach(this);
        PlanetNeptune.attach(this);
    }

    /**
     * Reads the flag that the UiStateTracker callback in the main process writes; false when it
     * was never stored.
     */
    public static boolean isAppInUi(Context context) {
        return PrefsUtils.getBoolean(context, "sp_key_is_in_ui", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Route targets are assigned first, so code that opens screens or services through
        // ActivityRouter gets classes from this module.
        ActivityRouter.boostMainActivity = BoostMainActivity.class;
        ActivityRouter.homeActivity = HomeActivity.class;
        ActivityRouter.cleanResultActivity = RubbishCleanResultActivity.class;
        ActivityRouter.mainService = MainService.class;

        appContext = getApplicationContext();
        UiContext.init(appContext);
        Uma.init(appContext);
        LauncherGlobals.context = appContext;

        // Stark config is loaded before Saturn and the ad SDK are set up below.
        StarkConfigManager.getInstance(getApplicationContext()).load();

        Saturn.init(getApplicationContext());
        // preload advertising id
        AdIdConnection adIdConnection = Zurich.getInstance(appContext).adIdConnection;
        // The advertising-id service is bound only when the Play Store package is installed. A
        // failed bind is ignored, and startup continues without a preloaded id.
        if (PackageUtils.isInstalled(adIdConnection.context, "com.android.vending")) {
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            try {
                adIdConnection.context.getApplicationContext().bindService(intent, adIdConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
            }
        }

        // Rx was already initialized with the base context in attachBaseContext; any failure on
        // this second call with the application context is swallowed.
        if (appContext != null) {
            try {
                Rx.init(appContext);
            } catch (Throwable e) {

            }
        }

        // Crash reporting is built from the app name resource, a fixed version string and a fixed
        // tag; its logger forwards each crash event with its type and bundle to AlexEventLogger.
        HeraCrash.init(this, new CrashConfig(this, getString(R.string.app_name), "2.1.6.1002", "doctor") {
            @Override
            protected final CrashLogger createLogger() {
                return new CrashLogger() {
                    @Override
                    public final void log(int type, String str, Bundle bundle) {
                        com.renrenor.launcher.stats.alex.AlexEventLogger.log(type, str, bundle);
                    }
                };
            }

            @Override
            protected final String getUploadHost() {
                // Picks between two configured upload hosts by the parity of the clock: an even
                // millisecond value gives "crash.host1" and an odd one "crash.host2", which
                // roughly halves uploads between them.
                long now = System.currentTimeMillis();
                return UrlConfigReader.getInstance(appContext).get("crash.host" + (now % 2 + 1));
            }

            @Override
            public final String getClientId() {
                // A null default is passed, so the client id may be null if none is stored.
                return ClientInfo.getClientId(appContext, null);
            }

            @Override
            public final String getChannel() {
                return ClientInfo.getChannel(appContext);
            }
        });

        try {
            // Loads and initializes AsyncTask on the thread running onCreate, the main thread; a
            // failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
        // Must stay after appContext is assigned, because initAdSdk reads the static field.
        initAdSdk();
        // AlarmScheduler and the crash share activity are set up in every process.
        AlarmScheduler.init(this);

        CrashShareConfig.setShareActivity(HeraCrashUploadActivity.class);

        boolean enableAlex = com.renrenor.launcher.base.AlexSwitch.isEnabled(appContext);

        AlexOption option = AlexOption.ENABLE_ALEX;
        // The option is fixed to ENABLE_ALEX. Its ordinal is compared with
        // ENABLE_SCREEN_ON_OR_OFF_INNER_DOT, and only a match forces true; otherwise the
        // AlexSwitch value is used, sent on the next line as 1 or 0.
        boolean enabled = option.ordinal() == AlexOption.ENABLE_SCREEN_ON_OR_OFF_INNER_DOT.ordinal() ? true : enableAlex;
        Analytics.setOption(option, enabled ? 1 : 0);
        Analytics.setReceiver(this, com.stats.StatsReceiver.class);
        // StatsCallback supplies the feature-state bundle that analytics collects; see fillStatus
        // below.
        Analytics.setStatusProvider(new StatsCallback());

        ModuleStats.setLogger(new LogListener());
        StarkLog.setListener(new StarkLogListener());
        InterstitialLog.setListener(new InterstitialLogListener());

        // User state starts from whether the intro screen considers this the first launch.
        com.renrenor.launcher.stats.alex.AlexUserState.init(appContext, IntroActivity.isFirstLaunch(getApplicationContext()));
        SaturnEvents.reporter = new com.stats.ads.SaturnEventReporter();

        // This name is passed as the NeptuneConfig constructor argument, which NeptuneOptions
        // receives as its package name.
        final String monitorProcessName = "com.jalriria.cleaner.monitor";
        NeptuneConfig neptuneConfig = new NeptuneConfig(monitorProcessName);
        AntiCheater.setShumengDelegate(new AntiCheaterDelegate());
        // Names of the test groups this app takes part in.
        List<String> testGroups = Arrays.asList(
                "core",
                "NotifyClean", "Trade_NotifyAds", "Trade_CallShow", "Trade_AppExit",
                "Trade_Locker_WM", "Trade_NotifyBox", "Trade_App_Lock", "Trade_Splash",
                "Trade_BackFull", "Trade_Exit_Clean", "Trade_Shuffle",
                "Trade_CleanAppV1", "Trade_Uninstall", "trade_recommend", "trade_Inters", "Trade_SkConfig",
                        "trade_score",
                        "g_trade_one_tap_clean", "g_trade_cleaner_app_v3");

        // The test groups are set before PlanetNeptune.init, which receives the config.
        PlanetNeptune.setTestGroups(testGroups);
        PlanetNeptune.init(this, neptuneConfig);

        NoxConfig noxconfig = new NoxConfig();
        NoxManager.init(this, noxconfig);

        // Stark runtime setup runs on the bolts background executor, so onCreate does not wait for
        // it; makeVoid discards the null result, and InitCallable swallows its own exceptions.
        Task.call(new InitCallable(), Task.BACKGROUND_EXECUTOR).makeVoid();
        CommonLib.getInstance(appContext).executor = ThreadPools.IO_EXECUTOR;
        StatsLogger.setReporter(new com.renrenor.launcher.stats.StatsReporter());
        try {
            // Reflection on the hidden AsyncTask.setDefaultExecutor switches plain execute() calls
            // from serial dispatch to the parallel thread pool. When that pool is a
            // ThreadPoolExecutor, DiscardOldestPolicy drops the oldest queued task instead of
            // throwing RejectedExecutionException when the queue is full. Any reflection failure
            // leaves the defaults unchanged.
            Method method = AsyncTask.class.getDeclaredMethod("setDefaultExecutor", Executor.class);
            method.setAccessible(true);
            method.invoke(null, AsyncTask.THREAD_POOL_EXECUTOR);
            if (AsyncTask.THREAD_POOL_EXECUTOR instanceof ThreadPoolExecutor) {
                ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
            }
        } catch (Exception ignore) {
            // ignore
        }

        // The tracker is built with LockReportActivity as its report screen before AppLock is
        // initialized with the main module.
        AppLockTracker.Builder trackerBuilder = AppLockTracker.Builder.create();
        trackerBuilder.reportActivity = com.pexa.applock.impl.LockReportActivity.class;
        AppLockTracker.instance = new AppLockTracker(getApplicationContext(), trackerBuilder);

        // LockMainModule
        com.doit.aar.applock.AppLock.init(new com.pexa.applock.impl.LockMainModule(getApplicationContext()));

        this.processName = ProcessUtils.getCurrentProcessName();
        // The Facebook SDK is initialized in every process except the ":taskconsumer" one; an
        // empty or null name also takes this path.
        if (TextUtils.isEmpty(this.processName) || !this.processName.equals(appContext.getPackageName() + ":taskconsumer")) {
            FacebookSdk.sdkInitialize(appContext);
            FacebookSdk.setExecutor(ThreadPools.SDK_EXECUTOR);
        }

        // AppStartup runs in every process, before call-state monitoring and the per-process
        // branches.
        AppStartup.init(this);

        // Registers the monitor's listener for call-state changes with TelephonyManager, in every
        // process.
        CallStateMonitor callStateMonitor = CallStateMonitor.getInstance(this);
        ((TelephonyManager) callStateMonitor.context.getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateMonitor.listener, PhoneStateListener.LISTEN_CALL_STATE);

        // Monitor process only. A client id is cleared once per install when one exists and the
        // "sp_key_use_new_client_id" flag is still 0; the flag is then set to 1, so later starts
        // skip this. If no id exists, only the flag is set.
        if (this.processName != null && (getPackageName() + ".monitor").equals(processName)) {
            int isNeedResetClientId = 0;
            if (!TextUtils.isEmpty(ClientInfo.getClientId(this, ""))){
                if (PrefsUtils.getInt(this, "sp_key_use_new_client_id", 0) == 0) {
                    ClientInfo.setClientId(this, "");
                    isNeedResetClientId = 1;
                    PrefsUtils.putInt(this, "sp_key_use_new_client_id", 1);
                }

            }else{
                if (PrefsUtils.getInt(this, "sp_key_use_new_client_id", 0) == 0) {
                    PrefsUtils.putInt(this, "sp_key_use_new_client_id", 1);
                }
            }

            // Guru gets its config before the operator is created and started.
            Guru.setConfig(new GuruConfigBuilder(this).build());
            GuruListener listener = new GuruListener(this);
            GuruTaskRunner taskRunner = new GuruTaskRunner(this);
            GuruLibOperator operator = new BoosterGuruLibOperator(this, listener, taskRunner);
            Guru guru = Guru.getInstance();
            // An operator already set on the Guru singleton is kept, yet the local operator is the
            // one started. The resync below calls whichever operator the singleton holds.
            if (guru.operator == null) {
                guru.operator = operator;
            }
            operator.start();
            if(isNeedResetClientId==1){// client id was cleared above, resync
                Guru.getInstance().operator.syncDatabase(null);
            }
        }

        // Second monitor-process block: it turns off automatic memory monitoring and cache
        // scanning in CommonLib for this process, then initializes the binder manager and marks
        // the process as the monitor.
        if (!TextUtils.isEmpty(this.processName) && this.processName.equals(appContext.getPackageName() + ".monitor")) {
            CommonLib commonLib = CommonLib.getInstance(appContext);
            if (commonLib.memoryMonitor != null) {
                commonLib.memoryMonitor.autoStart = false;
            }
            if (commonLib.cacheHelper != null) {
                CacheHelper cacheHelper = commonLib.cacheHelper;
                if (cacheHelper.task != null) {
                    cacheHelper.task.running = false;
                }
                // Clearing the listener stops cache results from reaching a receiver in this
                // process.
                cacheHelper.listener = null;
            }
            com.titan.binder.mgr.BinderManager.init();
            LauncherGlobals.isMonitorProcess = true;
            // The Google-account check runs once: if an account is found the recovery type becomes
            // Google, and the flag stops later starts from checking again, whatever the outcome.
            if (!AppLockPrefs.getBoolean(getApplicationContext(), "key_has_checked_for_google_acc", false)) {
                if (!TextUtils.isEmpty(GoogleAccountUtils.getAccount(appContext))) {
                    AppLockPrefs.putString(getApplicationContext(), "key_recovery_type",
                            "recovery_type_google");
                }
                AppLockPrefs.putBoolean(getApplicationContext(), "key_has_checked_for_google_acc", true);
            }
            // A stored value below 0, including the -1 returned when the key is missing, is
            // replaced by the default relock option 1.
            if (AppLockPrefs.getInt(appContext, "key_relock_options", -1) < 0) {
                AppLockPrefs.putValue(appContext, "key_relock_options", Integer.valueOf(1));
            }
            if (!AppLockPrefs.getBoolean(appContext, "key_new_a_l", false)) {
                AppLockPrefs.putBoolean(appContext, "key_new_a_l", false);
            }
            // The float service is started here and again at the end of onCreate, so in the
            // monitor process start is called twice.
            BoostFloatService.start(this);
            // For an existing install, on pre-Lollipop devices the desktop flag gets false, and on
            // Lollipop up to before Marshmallow the float-window flag gets true. Either write only
            // happens when that key is still unset.
            if (!ClientInfo.isNewInstall(appContext)) {
                // the paired reads detect a key that has not been stored yet
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && PrefsUtils.getBoolean(appContext, "sp_key_is_show_in_desktop", true)
                        && !PrefsUtils.getBoolean(appContext, "sp_key_is_show_in_desktop", false)) {
                    PrefsUtils.putBoolean(appContext, "sp_key_is_show_in_desktop", false);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        && PrefsUtils.getBoolean(appContext, "sp_key_is_open_float_window", true)
                        && !PrefsUtils.getBoolean(appContext, "sp_key_is_open_float_window", false)) {
                    PrefsUtils.putBoolean(appContext, "sp_key_is_open_float_window", true);
                }
            } else if (!PrefsUtils.getBoolean(appContext, "sp_key_close_float_window_starting_79", false)) {
                PrefsUtils.putBoolean(appContext, "sp_key_close_float_window_starting_79", true);
                PrefsUtils.putBoolean(appContext, "sp_key_is_open_float_window", false);
            }
            // The uninstall module gets its stats reporter, and the splash SDK gets its info
            // provider, jump listener and event logger through static fields.
            Context uninstallContext = getApplicationContext();
            UninstallConfig.Builder uninstallBuilder = new UninstallConfig.Builder();
            uninstallBuilder.statsReporter = new com.glue.app.impl.UninstallStatsReporter();
            Uninstall.init(uninstallContext, new UninstallConfig(uninstallBuilder));
            SplashInfoProvider splashInfoProvider = new SplashInfoProvider();
            SplashJumpListener splashJumpListener = new SplashJumpListener();
            SplashLogger splashLogger = new SplashLogger();
            SplashSdk.infoProvider = splashInfoProvider;
            SplashSdk.jumpListener = splashJumpListener;
            SplashSdk.eventLogger = splashLogger;

            initBatteryLocker();
        }

        if (!TextUtils.isEmpty(this.processName) && this.processName.equals(getPackageName())) {
            // Main process only: Lachesis events go to LachesisStats. Logging is on only when
            // config "xal.lachesis.enable" equals 1, and defaults to 0 (off).
            LachesisDaemonSDK.setAlexListener(new AlexListener() {
                @Override
                public final void log(int eventId, Bundle bundle) {
                    com.stats.LachesisStats.log(eventId, bundle);
                }
            });
            LachesisDaemonSDK.setLogEnabled(com.stats.IntConfigReader.getInstance(appContext).getInt("xal.lachesis.enable", 0) == 1);
            // Two daemon params, a job-scheduler daemon and an account daemon, both name
            // CoreService as the service to keep running.
            List<DaemonParam> list = new ArrayList<>();
            JobSchedulerDaemon.Builder jobBuilder = new JobSchedulerDaemon.Builder();
            String[] services = {CoreService.class.getName()};
            jobBuilder.putObject(JobSchedulerDaemon.DAEMON_SERVICES, services);
            list.add(jobBuilder.build());
            list.add(new AccountLachesisDaemon.Builder().setKeepLiveServices(CoreService.class.getName()).build());
            LachesisDaemonSDK.startLachesisDaemon(this, list.toArray(new DaemonParam[0]));
            // If any step fails, event 806 is logged and the steps after the failing one are
            // skipped; for example, a bind failure leaves mainProcessReady unset and
            // UiStateTracker uninitialized.
            try {
                com.titan.binder.mgr.BinderManager.bind(appContext);
                com.host.app.HostFlags.mainProcessReady = true;
                org.guru.daemon.GuruDaemon.start("a", appContext);
                // The tracker keeps the UI state in the "sp_key_is_in_ui" preference, which
                // isAppInUi reads back.
                UiStateTracker.init(getApplicationContext(), new UiStateTracker.Callback() {
                    @Override
                    public void setInUi(boolean isOn) {
                        PrefsUtils.putBoolean(getApplicationContext(), "sp_key_is_in_ui", isOn);
                    }

                    @Override
                    public boolean isInUi() {
                        return isAppInUi(getApplicationContext());
                    }
                });
            } catch (Exception e) {
                StatsLogger.logEvent(appContext, 806);
                e.printStackTrace();
            }
        }

        IntentFilter intentFilter;

        // clean is reused. It first holds "is main process" (copied into isMainProcess), then
        // "is monitor process". Both are false when the process name is null.
        boolean clean  = false;

        // Worked case: for a process named after the package, isMainProcess becomes true and the
        // monitor flag false; for "<package>.monitor" it is the reverse; for ":taskconsumer" or
        // null both are false.
        if(this.processName != null && processName.equals(getPackageName()) ) {
            clean = true;
        }
        boolean isMainProcess = clean;
        clean   =   false;
        if(this.processName != null && (getPackageName()+".monitor").equals(processName))
        {
            clean = true;
        }
        // The Saturn process config records the process role and turns on screen monitoring,
        // quit-app, app-exit and call-show, each with its handler registered in SaturnHandlers.
        SaturnProcessConfig processConfig = SaturnProcessConfig.getInstance(this);
        processConfig.processName = processName;
        processConfig.isMainProcess = isMainProcess;
        processConfig.isMonitorProcess = clean;
        processConfig.screenMonitorEnabled = true;
        ScreenStatusMonitor screenStatusMonitor =  new ScreenStatusMonitor(BoosterApplication.appContext);
        SaturnHandlers.getInstance().screenMonitor = screenStatusMonitor;
        processConfig.quitAppEnabled = true;
        QuitAppSwitch quitAppEnable =  new QuitAppSwitch();
        SaturnHandlers.getInstance().quitApp = quitAppEnable;
        NavigationBarHider hideBottomNavigation = new NavigationBarHider();
        SaturnHandlers.getInstance().navigation = hideBottomNavigation;
        processConfig.appExitEnabled = true;
        AppExitHandler appExit = new AppExitHandler();
        SaturnHandlers.getInstance().appExit  =appExit;
        // Notification text for usage-access prompts comes from string resources through the
        // static context.
        String title = BoosterApplication.appContext.getResources().getString(R.string.usage_access_notify_title);
        String subTitle = BoosterApplication.appContext.getResources().getString(R.string.usage_access_notify_summary);
        AppExit.setUsageNotifyText(title, subTitle);

        processConfig.callShowEnabled = true;
        CallShowHandler callShow  = new CallShowHandler();
        SaturnHandlers.getInstance().callShow = callShow;

        // Saturn modules are initialized only when SaturnProcessConfig reports itself enabled.
        // AppExit.init, the screen receiver and CallShow.init each sit in their own try, so one
        // failure does not skip the others.
        if(SaturnProcessConfig.isEnabled())
        {
            Context context = SaturnProcessConfig.getContext();
            try
            {

                if(processConfig.appExitEnabled) {
                    AppExit.init(context);
                    AppExit.setHandler(SaturnHandlers.getInstance().appExit);

                }
            } catch (Exception e) {
            }
            // The screen on/off receiver is registered only in the monitor process, using the
            // receiver held by the process config.
            if (processConfig.isMonitorProcess) {
                try {
                    if (processConfig.screenMonitorEnabled || processConfig.quitAppEnabled) {
                        intentFilter = new IntentFilter();
                        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                        context.registerReceiver(processConfig.screenReceiver, intentFilter);
                    }
                } catch (Exception e) {
                }
            }

            try {
                if (processConfig.callShowEnabled) {
                    CallShow.init(context);
                    CallShow.handler = SaturnHandlers.getInstance().callShow;
                }

            } catch (Exception e) {
            }

        }
        // The call-show settings screen is set in every process, whether or not the block above
        // ran.
        CallShow.settingsActivity  =   com.renrenor.tools.booster.ui.SettingActivity.class;


        // The float service is started last, after all processes have finished their setup.
        BoostFloatService.start(appContext);
    }

    @Override
    public void startActivity(Intent intent) {
        // Any exception from starting an activity through the application, for example a missing
        // target, is swallowed here. The two-argument overload below passes exceptions through.
        try {
            super.startActivity(intent);
        } catch (Exception ignore) {
            // ignored
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            if (!TextUtils.isEmpty(processName) && processName.equals(getPackageName())) {
            }
        } catch (Exception ignore) {
            // ignored
        }
    }

    /**
     * Forwards anti-cheat data and start requests to the SDK's Main class, with null as its third
     * argument to go.
     */
    private static final class AntiCheaterDelegate extends ShumengDelegate {
        @Override
        public final void setData(String key, String value) {
            Main.setData(key, value);
        }

        @Override
        public final void go(Context context, String gid) {
            Main.go(context, gid, null);
        }
    }

    /**
     * Ad SDK setup reads the static appContext, so it must run after onCreate assigns it.
     */
    private void initAdSdk()
    {
        Context context = appContext;
        AdConfig.Builder builder = new AdConfig.Builder();
        builder.statsProvider = com.mobile.ads.adapter.impl.AdStatsProvider.getInstance(appContext);
        AdConfig adConfig = new AdConfig(builder);
        AdSdk.context = context;
        AdSdk.config = adConfig;
        // The first-use time is written only when the stored value reads as zero, so an existing
        // time is not overwritten. apply() stores it in "starkconfig_prefs" asynchronously.
        if (AdPrefs.getLong(context,"pref_newuser_init_time")==0) {
            long now = System.currentTimeMillis();
            SharedPreferences.Editor editor = context.getSharedPreferences("starkconfig_prefs", Context.MODE_PRIVATE).edit();
            editor.putLong("pref_newuser_init_time",now);
            editor.apply();

        }

    }

    /**
     * Monitor process only: configures the battery locker with a settings launcher and an event
     * callback, then initializes it with the SmartLocker singleton's context.
     */
    private void initBatteryLocker()
    {
        SmartLocker smartLocker = SmartLocker.getInstance(getApplicationContext());
        BatteryLockerConfig.Builder builder = new BatteryLockerConfig.Builder();
        builder.settingsLauncher = new SettingsLauncher() {
            @Override
            public final void openSettings() {
                Intent intent = new Intent(BoosterApplication.this.getApplicationContext(), SettingActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context, not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BoosterApplication.this.getApplicationContext().startActivity(intent);
            }
        };
        // Battery-locker events are forwarded with their context to StatsLogger.
        builder.eventCallback = new EventCallback() {
            @Override
            public final void onEvent(Context context, int eventId) {
                StatsLogger.logEvent(context, eventId);
            }
        };
        StarkConfigManager.getInstance(smartLocker.context).load();
        // The config instance is set before BatteryLocker.init, which runs after it; the module is
        // then registered for stats under "smart_locker".
        BatteryLockerConfig.instance = new BatteryLockerConfig(builder);
        BatteryLocker.init(smartLocker.context);
        Uma.init(smartLocker.context);
        ModuleStats.register("smart_locker", new org.saturn.sdk.locker.SmartLocker$1(smartLocker));
    }

    /**
     * Builds the Stark runtime config with DefaultInitializer, stores it in StarkRuntime and runs
     * the initializer with the application context. Any exception is swallowed, and the result is
     * always null.
     */
    final class InitCallable implements Callable<Object> {
        @Override
        public final Object call() throws Exception {
            try {
                Context appContext = getApplicationContext();
                StarkConfig.Builder config = new StarkConfig.Builder();
                config.initializer = new DefaultInitializer();
                StarkRuntime.config = new StarkConfig(config);
                if (StarkRuntime.config.options.initializer != null) {
                    StarkRuntime.config.options.initializer.init(appContext.getApplicationContext());
                }
            } catch (Exception ignore) {
            }
            return null;
        }
    }

    /**
     * Sends interstitial ad events, with their id, and status bundles without one to AdStats.
     */
    static final class InterstitialLogListener implements InterstitialLog.Listener {
        @Override
        public final void onEvent(int i, Bundle bundle) {
            AdStats.log(i, bundle);
        }

        @Override
        public final void onStatus(Bundle bundle) {
            AdStats.log(bundle);
        }
    }

    /**
     * Module stats go to EventStats; realtime and normal events take the same call.
     */
    static final class LogListener implements ModuleStats.Logger {
        @Override
        public final void logEvent(int eventId, Bundle bundle) {
            EventStats.log(eventId, bundle);
        }

        @Override
        public final void logRealtimeEvent(int eventId, Bundle bundle) {
            EventStats.log(eventId, bundle);
        }
    }

    /**
     * Remote-config options: events are logged through BizLogger under their tag, the version name
     * is fixed and the channel is null.
     */
    static final class NeptuneConfig extends NeptuneOptions {

        NeptuneConfig(String packageName) {
            super(packageName);
        }

        @Override
        protected final EventLogger createLogger() {
            return new EventLogger() {
                @Override
                public final void log(int event, String tag, Bundle extras) {
                    BizLogger.get(tag, 0, false).log(event, extras);
                }
            };
        }

        @Override
        public final String getVersionName() {
            return "2.1.6.1002";
        }

        @Override
        public final String getChannel() {
            return null;
        }

        @Override
        public final ServerInfo getServerInfo() {
            return new ServerInfo("http://register1.service.example", "http://u.service.example", "/v1/r/ra", "/v2/c/u", "/v2/f/u");
        }

        @Override
        public final boolean isDownloadEnabled() {
            // Downloads are on unless config "xal.download.app.fay.enable" is set to something
            // other than 1, since the default is 1.
            return LongConfigReader.getInstance(BoosterApplication.appContext).getLong("xal.download.app.fay.enable", 1L) == 1L;
        }
    }

    static final class NoxConfig extends NoxOptions {
        @Override
        public final long getPopupIntervalMillis() {
            // The config value is in seconds and is turned into milliseconds; the default of 4
            // hours gives 14400 s × 1000 = 14,400,000 ms.
            return LongConfigReader.getInstance(BoosterApplication.appContext).getLong("xal.download.dialog.popup.min.interval.in.s", TimeUnit.HOURS.toSeconds(4L)) * 1000L;
        }

        @Override
        public final ImageLoader getImageLoader() {
            return NoxGlide.getInstance();
        }
    }

    /**
     * Gives the splash SDK device ids, the signature hash and the client id; the client id
     * defaults to "" when none is stored.
     */
    static final class SplashInfoProvider implements ClientInfoProvider {
        @Override
        public final List<String> getIdList() {
            return DeviceInfo.getIdList(BoosterApplication.appContext);
        }

        @Override
        public final String getPrimaryId() {
            return DeviceInfo.getPrimaryId(BoosterApplication.appContext);
        }

        @Override
        public final String getSecondaryId() {
            return DeviceInfo.getSecondaryId(BoosterApplication.appContext);
        }

        @Override
        public final byte[] getSignatureHash() {
            return Lausanne.getInstance().getSignatureHash();
        }

        @Override
        public final String getClientId() {
            return ClientInfo.getClientId(BoosterApplication.appContext, "");
        }
    }

    static final class SplashJumpListener implements JumpListener {
        @Override
        public final void onJump() {
            // The home screen is started from the application context, which needs
            // FLAG_ACTIVITY_NEW_TASK.
            Context context = BoosterApplication.appContext;
            Intent intent = new Intent(context, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Splash events are sent with their context to StatsLogger.
     */
    static final class SplashLogger implements org.saturn.splash.sdk.stats.EventLogger {
        @Override
        public final void log(Context context, int eventId) {
            StatsLogger.logEvent(context, eventId);
        }
    }

    /**
     * Sends Stark ad events and status bundles to AdStats.
     */
    static final class StarkLogListener implements StarkLog.Listener {
        @Override
        public final void onEvent(int i, Bundle bundle) {
            AdStats.log(i, bundle);
        }

        @Override
        public final void onStatus(Bundle bundle) {
            AdStats.log(bundle);
        }
    }

    /**
     * Fills the analytics status bundle with feature states as "1"/"0" strings. Some keys are
     * written only under a condition: usage-access only where it is supported, show-on-desktop
     * only when the bubble is on, and fingerprint-enrolled only when the hardware is detected.
     * ROOT_s is always "0".
     */
    final class StatsCallback extends AlexCore.StatusProvider {
        @Override
        public final void fillStatus(Bundle values) {
            Context appContext = getApplicationContext();
            ModuleStats.fillStatus(values);

            if (UsageAccess.isSupported()) {
                if (UsageAccess.isGranted(appContext)) {
                    values.putString("android.permission.PACKAGE_USAGE_STATS_s", "1");
                } else {
                    values.putString("android.permission.PACKAGE_USAGE_STATS_s", "0");
                }
            }
            values.putString("ROOT_s", "0");

            if (AccessibilityState.isSupported() && AccessibilityState.isEnabled(appContext)) {
                values.putString("android.permission.BIND_ACCESSIBILITY_SERVICE_s", "1");
            } else {
                values.putString("android.permission.BIND_ACCESSIBILITY_SERVICE_s", "0");
            }

            // The notification flag counts as on when it was never stored.
            if (PrefsUtils.getBoolean(appContext, "sp_key_is_open_notification", true)) {
                values.putString("notification_enable_s", "1");
            } else {
                values.putString("notification_enable_s", "0");
            }

            if (KeepAliveUtils.isBubbleEnabled(appContext)) {
                values.putString("bubble_enable_s", "1");
                if (KeepAliveUtils.isShowOnDesktopOnly(appContext)) {
                    values.putString("show_on_desktop_only_s", "1");
                } else {
                    values.putString("show_on_desktop_only_s", "0");
                }
            } else {
                values.putString("bubble_enable_s", "0");
            }

            if (AppLockUtils.isAppLockEnabled(appContext)) {
                values.putString("applock_enable_s", "1");
            } else {
                values.putString("applock_enable_s", "0");
            }

            // Unit 1 is reported as Celsius; any other value, for example 0, is reported as
            // Fahrenheit.
            if (TemperatureSettings.getUnit(appContext) == 1) {
                values.putString("temperature_unit_s", "\u00b0C_s");
            } else {
                values.putString("temperature_unit_s", "\u00b0F_s");
            }

            if (LockScreenUtils.isSecureLockSet(appContext)) {
                values.putString("system_screen_lock_set_s", "1");
            } else {
                values.putString("system_screen_lock_set_s", "0");
            }

            // The manager is fetched twice, once to detect hardware and once to check whether
            // fingerprints are enrolled.
            if (FingerprintManagerCompat.from(appContext).isHardwareDetected()) {
                values.putString("fingerprint_supported_s", "1");
                if (FingerprintManagerCompat.from(appContext).hasEnrolledFingerprints()) {
                    values.putString("fingerprint_enrolled_s", "1");
                } else {
                    values.putString("fingerprint_enrolled_s", "0");
                }
            } else {
                values.putString("fingerprint_supported_s", "0");
            }

            if (SmartLocker.getInstance(appContext).isEnabled()) {
                values.putString("smart_locker_s", "1");
            } else {
                values.putString("smart_locker_s", "0");
            }

            if (CallShow.isEnabled(appContext)) {
                values.putString("call_reminder_s", "1");
            } else {
                values.putString("call_reminder_s", "0");
            }

            if (ExitClean.isEnabled(appContext)) {
                values.putString("quit_clean_s", "1");
            } else {
                values.putString("quit_clean_s", "0");
            }

            if (Uninstall.isEnabled(appContext)) {
                values.putString("app_junk_clear_s", "1");
            } else {
                values.putString("app_junk_clear_s", "0");
            }

            // App-exit state is read from the settings held by the AppExitMonitor singleton.
            if (AppExit.isEnabled(AppExitMonitor.getInstance(appContext).settings)) {
                values.putString("app_quit_s", "1");
            } else {
                values.putString("app_quit_s", "0");
            }

            if (NotifyAdManager.getInstance(appContext).isEnabled()) {
                values.putString("noti_ad_s", "1");
            } else {
                values.putString("noti_ad_s", "0");
            }

            if (NotifyCleanManager.getInstance(appContext).isEnabled()) {
                values.putString("noti_clean_s", "1");
            } else {
                values.putString("noti_clean_s", "0");
            }
        }
    }
}
