package com.renrenor.tools.booster.util;

import android.content.Context;
import android.os.UserManager;

/**
 * Device state that limits what the booster may do.
 */
public class BoosterStateUtils {
    /** Restricted while the user may not install apps from outside the store, so no self-update. */
    public static boolean isRestricted(Context context) {
        return ((UserManager) context.getSystemService(Context.USER_SERVICE))
                .hasUserRestriction(UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
    }
}
