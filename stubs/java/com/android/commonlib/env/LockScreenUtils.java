// Stand-in for the common library's lock-screen helper: asks KeyguardManager.
package com.android.commonlib.env;

import android.app.KeyguardManager;
import android.content.Context;

public final class LockScreenUtils {
    private LockScreenUtils() {
    }

    public static boolean isSecureLockSet(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure();
    }
}
