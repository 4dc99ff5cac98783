/*
 * Lazily creates one PropConfig bound to the tc_flow.prop file and the app context, and hands that
 * same instance to every caller.
 */
package com.jalriria.cleaner.result;

import android.content.Context;

import atlas.moses.config.PropConfig;

import com.augeapps.fw.app.AppContext;

public final class FlowConfig extends PropConfig {
    private static FlowConfig instance;

    private FlowConfig(Context mContext) {
        super(mContext, "tc_flow.prop");
    }

    public static synchronized PropConfig getInstance() {
        FlowConfig flowConfig;
        synchronized (FlowConfig.class) {
            // The first call creates the instance and later calls reuse it.
            if (instance == null) {
                instance = new FlowConfig(AppContext.get());
            }
            flowConfig = instance;
        }
        return flowConfig;
    }
}
