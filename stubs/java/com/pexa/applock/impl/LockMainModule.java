// Stand-in for the app-lock glue's main module: keeps its context.
package com.pexa.applock.impl;

import android.content.Context;

public final class LockMainModule {
    public final Context context;

    public LockMainModule(Context context) {
        this.context = context;
    }
}
