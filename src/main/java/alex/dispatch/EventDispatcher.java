package alex.dispatch;

import alex.schedule.StateCallback;
import alex.restore.BundleRestorer;
import alex.restore.EventUploadCommand;
import alex.restore.ForcedUploadCommand;
import alex.core.AppContext;
import alex.core.SessionInfo;
import alex.core.StatsLogger;
import alex.model.Event;
import alex.model.EventParcel;
import alex.model.StateParcel;
import alex.report.StateUploadCommand;
import alex.state.StateInfoProvider;
import alex.storage.EventStore;
import alex.policy.BackoffUploadPolicy;
import alex.strategy.DailyUploadPolicy;
import alex.policy.DefaultUploadPolicy;
import alex.strategy.NetworkUploadPolicy;
import alex.strategy.NewInstallUploadPolicy;
import alex.transport.EventSender;
import alex.transport.SendTask;
import alex.upload.UploadStrategy;
import alex.util.NetworkStateHelper;
import alex.util.PackageInfoHelper;
import alex.util.PrefsHelper;
import alex.util.TimeUtil;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.alex.analytics.AnalyticsConfig;
import org.alex.analytics.EventCategory;
import org.json.JSONException;
import org.json.JSONObject;

// 调度
public final class EventDispatcher {
    /**
     * 写入
     */
    private final static int WORKER_MESSAGE_WRITE_EVENT = 1;
    /**
     * 发送
     */
    private final static int WORKER_MESSAGE_SEND_EVENT = 2;
    /**
     * 延迟发送
     */
    private final static int WORKER_MESSAGE_SEND_DELAY_EVENT = 3;
    /**
     * 恢复
     */
    private final static int WORKER_MESSAGE_RESTORE = 4;
    /**
     * 上传事件
     */
    private final static int WORKER_MESSAGE_OFFLINE_REPORT = 5;
    /**
     * 状态汇报
     */
    private final static int WORKER_MESSAGE_REPORT_STATE = 6;
    /**
     * 删除数据库里面的过时数据
     */
    private final static int WORKER_MESSAGE_CLEAR_OVERDUE_EVENT = 7;
    /**
     * 强制发送
     */
    private static final int WORKER_MESSAGE_FORCE_SEND_EVENT = 8;

    public EventStore eventDatabase;
    public EventSender uploadGate;
    /**
     * Set by upload callbacks on every result, not only on success.
     */
    private static volatile long lastUploadTime = 0L;
    public SessionState sessionState;
    public Handler handler;
    /**
     * Events waiting to be written to the store. Writes cap it near 1000 and drop the oldest
     * first.
     */
    private List<Event> pendingEvents = Collections.synchronizedList(new ArrayList());

    private EventDispatcher() {
        // All messages run in order on this one thread, so handler cases never run at the same
        // time.
        final HandlerThread thread = new HandlerThread("a_h"); // 独立线程
        thread.start();
        Looper looper = thread.getLooper();
        this.handler = new Handler(looper) {
            @Override
            public final void handleMessage(Message message) {
                // While no session is active only writes are handled; every other message is
                // dropped, not deferred.
                if (
                        message.what == WORKER_MESSAGE_WRITE_EVENT ||
                                (sessionState != null && sessionState.active)
                        ) {
                    Bundle data;

                    switch (message.what) {
                        case WORKER_MESSAGE_WRITE_EVENT: {
                            data = message.getData();

                            final EventParcel parcel = data.getParcelable("b_k_e_d");

                            if (parcel != null) {
                                // Drops the oldest entry once the list is over 1000, so it holds
                                // at most 1001 events.
                                if (pendingEvents.size() > 1000) {
                                    pendingEvents.remove(0);
                                }

                                pendingEvents.add(parcel.event);
                            }

                            // Without an active session the event is still buffered but no send is
                            // scheduled; a later flush writes it.
                            if (sessionState != null && sessionState.active && parcel != null) {
                                if (parcel.strategy.isEnabled()) {
                                    // 按策略决定延迟发送
                                    scheduleMessage(data, WORKER_MESSAGE_SEND_EVENT);
                                } else {
                                    scheduleMessage(data, WORKER_MESSAGE_SEND_DELAY_EVENT);
                                }
                            }

                            break;
                        }
                        case WORKER_MESSAGE_SEND_EVENT: {
                            flushEvents(message.getData());
                            break;
                        }
                        case WORKER_MESSAGE_SEND_DELAY_EVENT: {
                            flushEvents(message.getData());
                            break;
                        }
                        case WORKER_MESSAGE_RESTORE: {
                            data = message.getData();
                            if (data != null) {
                                (new BundleRestorer()).restore(data, EventDispatcher.this);
                            }
                            break;
                        }
                        case WORKER_MESSAGE_OFFLINE_REPORT: {
                            EventUploadCommand uploader = new EventUploadCommand();
                            data = message.getData();

                            final EventDispatcher dispatcher = EventDispatcher.this;

                            // Buffered events go to the store first so the upload below can
                            // include them. The queued send is cancelled because this flush does
                            // its work.
                            if (dispatcher.handler.hasMessages(WORKER_MESSAGE_SEND_EVENT)) {
                                dispatcher.handler.removeMessages(WORKER_MESSAGE_SEND_EVENT);
                                dispatcher.flushEvents(null);
                            }

                            final EventParcel parcel = data.getParcelable("b_k_e_d");

                            if (parcel != null) {
                                uploader.uploadEvents(parcel, uploader, null, dispatcher,
                                        PrefsHelper.getInt("u_e_f_c"));
                            }

                            break;
                        }
                        case WORKER_MESSAGE_REPORT_STATE: {
                            StateUploadCommand uploader = new StateUploadCommand();
                            data = message.getData();
                            final EventDispatcher dispatcher = EventDispatcher.this;

                            if (!org.interlaken.common.net.c_2.a(AppContext.get())) {
                                break;
                            }

                            StateParcel stateParcel = data.getParcelable("b_k_s_d");
                            SharedPreferences prefs = PrefsHelper.getPrefs();
                            int failCounter = prefs.getInt("u_s_f_c", 0);
                            int mBundleCrashedCount = prefs.getInt("AA_bundleEC", 0);
                            SessionInfo info = dispatcher.sessionState.sessionInfo;

                            if (stateParcel != null) {
                                long lastUploadTime = prefs.getLong("l_s_u_t", 0L);
                                long now = System.currentTimeMillis();
                                // The name is reused for the time elapsed since the last state
                                // upload. For example, stored 1,000 and now 61,000 gives 60,000
                                // ms.
                                lastUploadTime = now - lastUploadTime;
                                if (stateParcel.policy.shouldUpload(lastUploadTime, failCounter)) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    // Stamped before sending, so a failed or skipped send still
                                    // restarts the elapsed time.
                                    editor.putLong("l_s_u_t", System.currentTimeMillis());
                                    editor.commit();
                                    Bundle mBundle = dispatcher.sessionState.toBundle();
                                    if (mBundle.size() > 0) {
                                        mBundle.putInt("AA_state_fail_count", failCounter);
                                        mBundle.putInt("AA_bundleEC", mBundleCrashedCount);
                                        mBundle.putInt("AA_state_from_source", data.getInt("b_k_s_f_s", 0));
                                        mBundle.putString("AA_alex_ver", "release1.1.14");
                                        EventSender sender = dispatcher.uploadGate;
                                        StateCallback callback = new StateCallback(uploader, failCounter);
                                        // 同一时间只允许一个发送任务
                                        if (!sender.sending.get()) {
                                            sender.sending.set(true);
                                            // The flag must be cleared before leaving, or no later
                                            // report could start.
                                            if (EventSender.shouldSkip(info)) {
                                                sender.sending.set(false);
                                                break;
                                            }
                                            BackgroundExecutor.executor.execute(
                                                    new SendTask(sender, info, mBundle, callback));
                                        }
                                    } else {
                                        // An empty state bundle is not sent; only the
                                        // "AA_bundleEC" counter grows.
                                        mBundleCrashedCount++;
                                        editor.putInt("AA_bundleEC", mBundleCrashedCount);
                                        editor.commit();
                                    }
                                }
                            }
                            break;
                        }

                        case WORKER_MESSAGE_CLEAR_OVERDUE_EVENT: {
                            EventStore store = EventDispatcher.this.eventDatabase;
                            long now = TimeUtil.now();
                            long durationOverdueTimeLimit = AnalyticsConfig.MAX_MILLISECOND_FOR_CLEARING_OVERDUE_EVENT.getLong();
                            // Example: with now at 10,000,000 and a limit of 3,000,000, rows with
                            // e_t below 7,000,000 are deleted.
                            long minLimitOverdueTime = now - durationOverdueTimeLimit;
                            SQLiteDatabase db = store.helper.getWritableDatabase();
                            int clearCount = db.delete(
                                    "t_e",
                                    "e_t<?",
                                    new String[]{String.valueOf(minLimitOverdueTime)}
                            );
                            if (clearCount > 0) {
                                Bundle extras = new Bundle();
                                extras.putInt("count", clearCount);
                                StatsLogger.get().log(67251829, extras);
                            }
                            break;
                        }
                        case WORKER_MESSAGE_FORCE_SEND_EVENT: {
                            ForcedUploadCommand uploadCommand = new ForcedUploadCommand();
                            EventDispatcher dispatcher = EventDispatcher.this;
                            // Buffered events go to the store first so the forced upload sees
                            // them.
                            dispatcher.flushEvents(null);
                            SharedPreferences prefs = PrefsHelper.getPrefs();
                            long lastForceUpload = prefs.getLong("l_e_u_t", 0L);
                            long now = System.currentTimeMillis();
                            long span = now - lastForceUpload;

                            // At most one forced upload per minute. A negative span, from a clock
                            // set back, also allows it.
                            boolean notInSpan = span < 0L || span > 60000L;
                            if (notInSpan) {
                                uploadCommand.uploadEvents(null, uploadCommand, null, dispatcher,
                                        PrefsHelper.getInt("u_e_f_c"));
                            }

                            // Stamped even when the upload was skipped, so the minute counts from
                            // the latest request.
                            now = System.currentTimeMillis();
                            SharedPreferences.Editor editor = PrefsHelper.getEditor();
                            editor.putLong("l_e_u_t", now);
                            editor.apply();
                            break;
                        }
                    }
                }

            }
        };
        this.eventDatabase = new EventStore();
        this.uploadGate = new EventSender();
    }

    static EventDispatcher create() {
        return new EventDispatcher();
    }

    /**
     * 存放事件
     */
    public final void enqueueEvent(Event e, boolean retry) {
        // The strategy is chosen on the caller's thread and also sets e.strategyType. The event is
        // buffered later, on the worker thread.
        Message message = this.handler.obtainMessage();
        EventParcel parcel = EventParcel.of(e, e.sessionId, selectStrategy(e, retry));
        Bundle bundle = new Bundle();
        bundle.putParcelable("b_k_e_d", parcel);
        message.what = WORKER_MESSAGE_WRITE_EVENT;
        message.setData(bundle);
        this.handler.sendMessage(message);
    }


    private void scheduleMessage(Bundle bundle, int what) {
        Message message = this.handler.obtainMessage();
        message.what = what;
        EventParcel parcel = bundle.getParcelable("b_k_e_d");
        if (parcel != null) {
            // Any queued immediate send is cancelled whichever kind is scheduled, so a burst
            // collapses into one send. Queued delayed sends are kept.
            this.handler.removeMessages(WORKER_MESSAGE_SEND_EVENT);
            message.setData(bundle);
            // The delay depends on how many events are currently buffered.
            this.handler.sendMessageDelayed(message, parcel.strategy.getUploadInterval(this.pendingEvents.size()));
        }
    }


    /**
     * 状态汇报
     */
    public final void scheduleStateReport(int from) {
        // Only the newest request is kept; an earlier one still waiting is replaced.
        this.handler.removeMessages(WORKER_MESSAGE_REPORT_STATE);
        StateParcel stateParcel = StateParcel.of(new StateInfoProvider());
        Bundle bundle = new Bundle();
        bundle.putParcelable("b_k_s_d", stateParcel);
        bundle.putInt("b_k_s_f_s", from);
        Message message = this.handler.obtainMessage();
        message.what = WORKER_MESSAGE_REPORT_STATE;
        message.setData(bundle);
        long delay = 0L;
        if (from == 1) {
            delay = org.interlaken.common.d.d.a();
        }

        // Runs 6 s later at the earliest; from == 1 adds a further delay.
        this.handler.sendMessageDelayed(message, 6000L + delay);
    }

    /**
     * Writes buffered events to the store. Network, operator and language are taken at flush time,
     * not when the event was made. sessionState must be set whenever the list is non-empty.
     */
    public final void flushEvents(Bundle bundle) {
        List<Event> list = this.pendingEvents;
        SessionState state = this.sessionState;
        for (Event e : list) {
            e.networkType = state.sessionInfo.getNetworkType();
            e.operator = state.sessionInfo.getOperator();
            e.language = state.sessionInfo.getLanguage();
            Bundle extras = e.extras;
            if (extras == null) {
                extras = e.extras = new Bundle();
            }
            JSONObject obj = new JSONObject();
            for (String key : extras.keySet()) {
                try {
                    // JSONObject drops null values, so nulls are kept as the string "NULL".
                    if (extras.get(key) == null) {
                        obj.put(key, "NULL");
                    } else {
                        obj.put(key, extras.get(key));
                    }
                } catch (JSONException ignored) {
                }
            }
            e.json = obj.toString();

            // Mode 2 attaches location only when config allows it, mode 1 always, and other modes
            // never.
            if (e.locationMode == 2) {
                if (AnalyticsConfig.ENABLE_UPLOAD_LOCATION_INFO.getBoolean()) {
                    SessionState.attachLocation(e);
                }
            } else if (e.locationMode == 1) {
                SessionState.attachLocation(e);
            }
        }

        boolean inserted = this.eventDatabase.insertEvents(list);
        // If the insert fails, the events stay buffered for the next flush.
        if (inserted) {
            this.pendingEvents.clear();
            if (bundle != null) {
                EventParcel parcel = bundle.getParcelable("b_k_e_d");
                if (parcel != null) {
                    // Delayed strategies restore later, keeping only the newest restore message;
                    // other strategies restore at once. Callers passing null skip the restore.
                    if (parcel.strategy.isWifiOnly()) {
                        this.handler.removeMessages(WORKER_MESSAGE_RESTORE);
                        Message message = this.handler.obtainMessage();
                        message.what = WORKER_MESSAGE_RESTORE;
                        parcel = bundle.getParcelable("b_k_e_d");
                        if (parcel != null) {
                            message.setData(bundle);
                            this.handler.sendMessageDelayed(message, org.interlaken.common.d.d.a());
                        }
                    } else {
                        (new BundleRestorer()).restore(bundle, this);
                    }

                }
            }
        }
    }

    public final boolean post(Runnable moveRunnable) {
        return this.handler.post(moveRunnable);
    }


    // 上次上传时间
    public static long getLastUploadTime() {
        return lastUploadTime;
    }

    public static void setLastUploadTime(long time) {
        lastUploadTime = time;
    }

    /**
     * 按事件类型选择上传策略
     */
    public static UploadStrategy selectStrategy(Event event, boolean retry) {
        // Shortly after install every event gets the new-install policy, before any type rule
        // applies.
        if (AnalyticsConfig.ENABLE_NEW_INSTALL_STRATEGY.getBoolean()) {
            PackageInfo info = PackageInfoHelper.getPackageInfo(AppContext.get());
            long absTime = 0;
            // Without package info the install time counts as 0, the epoch.
            if (info != null) {
                absTime = info.firstInstallTime;
            }

            if ((System.currentTimeMillis() - absTime) < AnalyticsConfig.MAX_INTERVAL_MILLISECOND_FOR_JUST_INSTALL.getLong()) {
                if (event != null) {
                    event.strategyType = 1;
                }

                return new NewInstallUploadPolicy();
            }
        }

        UploadStrategy strategy;
        if (event != null) {
            // For daily events, a retry uses the default policy; otherwise the time
            // left until next midnight decides.
            if (event.type == EventCategory.Type.DAILY) {
                if (retry) {
                    event.strategyType = 4;
                    strategy = new DefaultUploadPolicy();
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    // Calendar is lenient by default, so the day rolls over month and year ends,
                    // e.g. 31 Jan becomes 1 Feb.
                    calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
                    // Example: at 22:30, timerM - currTime is 5,400,000 ms, under 7,200,000, so
                    // with network the network policy is chosen.
                    long timerM = calendar.getTimeInMillis();
                    long currTime = System.currentTimeMillis();
                    // 距离次日零点不足两小时
                    if (timerM - currTime < 7200000L && NetworkStateHelper.isAvailable()) {
                        event.strategyType = 2;
                        strategy = new NetworkUploadPolicy();
                    } else {
                        event.strategyType = 3;
                        strategy = new DailyUploadPolicy();
                    }
                }
            } else {
                event.strategyType = 5;
                strategy = new BackoffUploadPolicy();
            }
        } else if (retry) {
            strategy = new DefaultUploadPolicy();
        } else {
            strategy = new BackoffUploadPolicy();
        }

        return strategy;
    }
}
