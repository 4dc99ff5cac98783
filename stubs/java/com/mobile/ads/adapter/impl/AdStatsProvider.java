// Stand-in for the ad adapter's stats provider: keeps its context.
package com.mobile.ads.adapter.impl;

import android.content.Context;

public final class AdStatsProvider {
    public final Context context;

    private AdStatsProvider(Context context) {
        this.context = context;
    }

    public static AdStatsProvider getInstance(Context context) {
        return new AdStatsProvider(context);
    }
}
