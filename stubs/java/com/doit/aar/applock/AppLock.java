// Stand-in for the app-lock library's entry point: keeps the main module it is given.
package com.doit.aar.applock;

import com.pexa.applock.impl.LockMainModule;

public final class AppLock {
    public static LockMainModule module;

    private AppLock() {
    }

    public static void init(LockMainModule module) {
        AppLock.module = module;
    }
}
