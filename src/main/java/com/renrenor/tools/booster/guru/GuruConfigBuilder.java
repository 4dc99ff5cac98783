package com.renrenor.tools.booster.guru;

import android.content.Context;

import org.guru.openapi.GuruConfig;

/**
 * Builds the update library's config for this app.
 */
public class GuruConfigBuilder {
    private final Context context;

    public GuruConfigBuilder(Context context) {
        this.context = context;
    }

    public GuruConfig build() {
        return new GuruListener(context);
    }
}
