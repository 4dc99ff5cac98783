package com.renrenor.tools.booster.keepalive;

import android.content.Context;

import com.renrenor.global.utils.PrefsUtils;

/**
 * Keep-alive switches. The float window (bubble) is what keeps the app alive, so keep-alive is on
 * while the bubble is.
 */
public final class KeepAliveUtils {
    private KeepAliveUtils() {
    }

    public static boolean isEnabled(Context context) {
        return isBubbleEnabled(context);
    }

    public static boolean isBubbleEnabled(Context context) {
        return PrefsUtils.getBoolean(context, "sp_key_is_open_float_window", false);
    }

    public static boolean isShowOnDesktopOnly(Context context) {
        return PrefsUtils.getBoolean(context, "sp_key_is_show_in_desktop", false);
    }
}
