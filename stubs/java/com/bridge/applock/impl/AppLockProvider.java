// Stand-in for the bridge's app-lock provider: keeps the context it is built with.
package com.bridge.applock.impl;

import android.content.Context;

public final class AppLockProvider {
    public final Context context;

    public AppLockProvider(Context context) {
        this.context = context;
    }
}
