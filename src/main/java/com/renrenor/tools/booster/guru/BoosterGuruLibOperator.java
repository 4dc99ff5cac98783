/*
 * Adapts the Guru update library to the booster app. On init it queues a background job that
 * re-arms a pending CoreService alarm from a stored schedule time. Unless a preference flag is
 * set, it also starts a one-off questionnaire timer. The getters build the upgrade URL from one of
 * two configured host keys and read the address from a prop file. The update and download checks
 * defer to the base class only when BoosterStateUtils does not report a restricted state.
 */
package com.renrenor.tools.booster.guru;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.config.prop.utils.ConfigPropReader;
import com.renrenor.global.utils.PrefsUtils;
import com.renrenor.global.utils.UrlConfigReader;
import com.renrenor.tools.booster.feedback.questionnaire.QuestionnaireState;
import com.renrenor.tools.booster.feedback.questionnaire.QuestionnaireTimerTask;
import com.renrenor.tools.booster.service.CoreService;
import com.renrenor.tools.booster.util.BoosterStateUtils;

import java.util.Timer;

import org.guru.client.update.callback.GuruCallbacks.GuruCallback;
import org.guru.openapi.AbstractGuruLibOperator;
import org.guru.openapi.GuruConfig;
import org.interlaken.common.thread.ThreadPool;
import org.interlaken.common.utils.EnvUtils;
import org.schedule.AlarmScheduler;

public class BoosterGuruLibOperator extends AbstractGuruLibOperator {
    public BoosterGuruLibOperator(Context context, GuruConfig guruConfig, GuruCallback guruCallback) {
        super(context, guruConfig, guruCallback);
    }

    @Override
    protected final void onInit() {
        super.onInit();
        // The alarm setup runs on the shared thread pool, so its preference reads stay off the
        // calling thread; super.onInit() has already finished by then.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                if (!EnvUtils.isAlarmDisabled(BoosterGuruLibOperator.this.context)) {
                    AlarmScheduler.init(BoosterGuruLibOperator.this.context);
                    Intent intent = new Intent(BoosterGuruLibOperator.this.context, CoreService.class);
                    intent.setAction("com.guardian.security.pro.SND_ACTIVE");
                    // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent that has request code
                    // 512 and an equal intent. CoreService receives this action in onStartCommand,
                    // which then calls uploadPendingData.
                    PendingIntent service = PendingIntent.getService(BoosterGuruLibOperator.this.context, 512, intent,
                            PendingIntent.FLAG_CANCEL_CURRENT);
                    AlarmScheduler scheduler = new AlarmScheduler(BoosterGuruLibOperator.this.context);
                    AlarmManager alarmManager = (AlarmManager) scheduler.context.getSystemService(Context.ALARM_SERVICE);
                    long scheduledTime = scheduler.context.getSharedPreferences("pref_tsr", Context.MODE_PRIVATE).getLong("sch", 0L);
                    // "sch" is a wall-clock time in ms written by CoreService.uploadPendingData;
                    // the 1000 threshold treats the default 0 as no schedule, so nothing is armed
                    // before the first upload.
                    if (scheduledTime > 1000L) {
                        // An RTC alarm does not wake the device; if it is asleep at that time, the
                        // alarm is delivered on the next wake-up.
                        alarmManager.set(AlarmManager.RTC, scheduledTime, service);
                    }
                }
            }
        });
        Context appContext = this.context.getApplicationContext();
        // This code only reads the flag, so while it stays at its default of false, every init
        // arms the questionnaire timer again.
        if (!PrefsUtils.getBoolean(appContext, "show_questionnaire_before", false)) {
            final QuestionnaireState state = new QuestionnaireState(appContext);
            final QuestionnaireTimerTask timerTask = new QuestionnaireTimerTask(
                    appContext, state);
            final Timer timer = new Timer();
            // show the questionnaire five minutes later
            timer.schedule(timerTask, 300000L);
        }
    }

    @Override
    public final String getUpgradeUrl() {
        UrlConfigReader urlConfigReader = UrlConfigReader.getInstance(this.context);
        // alternate between the two configured upgrade hosts
        return "https://" + urlConfigReader.get("upgrade.url.host" + (System.currentTimeMillis() % 2L + 1L)) + urlConfigReader.get("upgrade.url.path");
    }

    @Override
    public final String getAddress() {
        // Returns an empty string when the prop file has no booster.address entry.
        return ConfigPropReader.getString(this.context, "common_prop.prop", "booster.address", "");
    }

    @Override
    public final boolean isUpdateAllowed(String string) {
        Context context = this.context;
        // A restricted state vetoes the update outright; otherwise the base class decides for this
        // string.
        return BoosterStateUtils.isRestricted(context) ? false : super.isUpdateAllowed(string);
    }

    @Override
    public final boolean isDownloadAllowed(String string) {
        Context context = this.context;
        // Uses the same rule as isUpdateAllowed: a restricted state blocks the download before the
        // base class is consulted.
        return BoosterStateUtils.isRestricted(context) ? false : super.isDownloadAllowed(string);
    }
}
