package com.renrenor.tools.booster.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renrenor.global.utils.PrefsUtils;

/**
 * Intro shown on the first launch. Showing it once ends the first launch.
 */
public class IntroActivity extends Activity {
    private static final String KEY_INTRO_SHOWN = "sp_key_intro_shown";

    public static boolean isFirstLaunch(Context context) {
        return !PrefsUtils.getBoolean(context, KEY_INTRO_SHOWN, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefsUtils.putBoolean(this, KEY_INTRO_SHOWN, true);
    }
}
