package com.renrenor.tools.booster.guru;

import android.content.Context;

import org.guru.openapi.GuruConfig;

/**
 * The app's config and listener handed to the update library; the service builds one without a
 * context.
 */
public class GuruListener implements GuruConfig {
    public GuruListener() {
    }

    public GuruListener(Context context) {
    }
}
