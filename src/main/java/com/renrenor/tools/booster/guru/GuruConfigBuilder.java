package com.renrenor.tools.booster.guru;

import android.content.Context;

import org.guru.openapi.GuruConfig;

/**
 * Builds the update library's config for this app.
 */
public class GuruConfigBuilder {
    public GuruConfigBuilder(Context context) {
    }

    public GuruConfig build() {
        return new GuruListener();
    }
}
