/*
 * Process-wide holder of feed ad settings, created lazily with the application context and passing
 * the name feeds_ads.prop to its parent. getStringOrDefault turns null or empty lookups into the
 * caller's default, which AdLoaderFactory relies on for its id strings.
 */
package com.valtaza.ads;

import android.content.Context;
import android.text.TextUtils;

/**
 * 各个feed流广告的具体配置
 */
public class FeedAdConfig extends org.interlaken.common.a.a_2 {
    /**
     * volatile makes the double-checked null test in getInstance see a fully built instance.
     */
    private static volatile FeedAdConfig instance = null;

    private FeedAdConfig(Context context) {
        super(context, "feeds_ads.prop");
    }

    public static FeedAdConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (FeedAdConfig.class) {
                if (instance == null) {
                    instance = new FeedAdConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the instance even when none exists yet; references obtained earlier keep the old
     * object.
     */
    public static void reset(Context context) {
        synchronized (FeedAdConfig.class) {
            instance = new FeedAdConfig(context.getApplicationContext());
        }
    }

    /**
     * 获取String值
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return String
     */
    public final String getStringOrDefault(String key, String defaultValue) {
        String str = super.a(key);
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return defaultValue;
    }


    /**
     * 用#连接两个key
     **/
    public static String combineKey(String key, String defKey) {
        return key + "#" + defKey;
    }

}
