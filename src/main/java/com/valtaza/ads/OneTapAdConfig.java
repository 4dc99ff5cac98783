/*
 * Process-wide holder of one-tap ad settings, built lazily under a class lock from the application
 * context with the name onetap_ad.prop. reset swaps in a fresh instance, while references taken
 * earlier keep the old one.
 */
package com.valtaza.ads;

import android.content.Context;

/**
 * 一键加速广告配置
 */
public class OneTapAdConfig extends org.interlaken.common.a.a_2 {
    private static volatile OneTapAdConfig instance = null;


    private OneTapAdConfig(Context context) {
        super(context, "onetap_ad.prop");
    }

    public static OneTapAdConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (OneTapAdConfig.class) {
                if (instance == null) {
                    instance = new OneTapAdConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static void reset(Context context) {
        synchronized (OneTapAdConfig.class) {
            instance = new OneTapAdConfig(context.getApplicationContext());
        }
    }
}
