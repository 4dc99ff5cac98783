package com.renrenor.launcher.base;

import android.content.Context;

import com.stats.IntConfigReader;

/**
 * Whether analytics recording is on: the config value "xal.alex.enable", on unless it is 0.
 */
public final class AlexSwitch {
    private AlexSwitch() {
    }

    public static boolean isEnabled(Context context) {
        return IntConfigReader.getInstance(context).getInt("xal.alex.enable", 1) != 0;
    }
}
