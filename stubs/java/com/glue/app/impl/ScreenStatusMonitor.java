// Stand-in for the glue's screen monitor: keeps whether the screen is on, as the Saturn screen
// receiver reports it.
package com.glue.app.impl;

import android.content.Context;

public final class ScreenStatusMonitor {
    public final Context context;
    public volatile boolean screenOn = true;

    public ScreenStatusMonitor(Context context) {
        this.context = context;
    }

    public void onScreenChanged(boolean on) {
        screenOn = on;
    }
}
