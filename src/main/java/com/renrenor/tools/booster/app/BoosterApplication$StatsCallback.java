package com.renrenor.tools.booster.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.android.commonlib.env.LockScreenUtils;
import com.doit.aar.applock.helper.UsageAccess;
import com.doit.aar.applock.utils.AppLockUtils;
import com.mimas.uninstall.Uninstall;
import com.module.app.exit.clean.ExitClean;
import com.renrenor.base.settings.TemperatureSettings;
import com.renrenor.global.utils.PrefsUtils;
import com.renrenor.tools.booster.keepalive.KeepAliveUtils;
import com.pexa.accessibility.monitor.AccessibilityState;

import org.alex.analytics.AlexCore;
import org.bridge.analytics.ModuleStats;
import org.enceladus.appexit.base.AppExit;
import org.enceladus.appexit.monitor.AppExitMonitor;
import org.enceladus.callshow.CallShow;
import org.mimas.notify.NotifyAdManager;
import org.mimas.notify.clean.core.NotifyCleanManager;
import org.saturn.sdk.locker.SmartLocker;

/**
 * Supplies the analytics status snapshot. Each flag is the string "1" or "0", and some keys are
 * written only when their parent feature applies.
 */
final class BoosterApplication$StatsCallback extends AlexCore.StatusProvider{final BoosterApplication outer;

    BoosterApplication$StatsCallback
            (final BoosterApplication application) {
        super();
        outer =application;
    }

    @Override
    public final void fillStatus(Bundle values) {
        Context appContext = outer.getApplicationContext();
        ModuleStats.fillStatus(values);

        // The usage-stats key is omitted entirely on devices where usage access is not supported.
        if (UsageAccess.isSupported()) {
            if (UsageAccess.isGranted(appContext)) {
                values.putString("android.permission.PACKAGE_USAGE_STATS_s", "1");
            } else {
                values.putString("android.permission.PACKAGE_USAGE_STATS_s", "0");
            }
        }
        // Always reported as "0". No root check is made.
        values.putString("ROOT_s", "0");

        if (AccessibilityState.isSupported() && AccessibilityState.isEnabled(appContext)) {
            values.putString("android.permission.BIND_ACCESSIBILITY_SERVICE_s", "1");
        } else {
            values.putString("android.permission.BIND_ACCESSIBILITY_SERVICE_s", "0");
        }

        // A missing preference counts as enabled.
        if (PrefsUtils.getBoolean(appContext, "sp_key_is_open_notification", true)) {
            values.putString("notification_enable_s", "1");
        } else {
            values.putString("notification_enable_s", "0");
        }

        // show_on_desktop_only_s is written only when the bubble is enabled.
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

        // Unit 1 reports Celsius. Every other value reports Fahrenheit.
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

        // fingerprint_enrolled_s is written only when hardware is detected.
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

        if(NotifyCleanManager.getInstance(appContext).isEnabled()){
            values.putString("noti_clean_s", "1");
        }else{
            values.putString("noti_clean_s", "0");
        }



    }
}
