package com.renrenor.base.settings;

import android.content.Context;

import com.renrenor.global.utils.PrefsUtils;

/**
 * The temperature unit the user picked: 1 is Celsius, 2 Fahrenheit.
 */
public final class TemperatureSettings {
    private TemperatureSettings() {
    }

    public static int getUnit(Context context) {
        return PrefsUtils.getInt(context, "sp_key_temperature_unit", 1);
    }
}
