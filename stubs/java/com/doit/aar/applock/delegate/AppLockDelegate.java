// Stand-in for the app-lock library's delegate holder: keeps the provider the app sets.
package com.doit.aar.applock.delegate;

import com.bridge.applock.impl.AppLockProvider;

public final class AppLockDelegate {
    public static AppLockProvider provider;

    private AppLockDelegate() {
    }
}
