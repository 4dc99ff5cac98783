/*
 * Passes the update info held by the update library's core, reached through GuruManager's
 * singleton controller, to GuruInstallUtils.install along with the given context.
 */
package com.renrenor.tools.booster.guru;

import android.content.Context;

import org.guru.GuruManager;
import org.guru.core.GuruCore;
import org.guru.utils.GuruInstallUtils;

/**
 * Hands a downloaded update to the installer.
 */
public class GuruUpdateHelper {
    public static void handleUpdate(Context context) {
        GuruCore core = GuruManager.getInstance().controller.core;
        GuruInstallUtils.install(context, core.updateInfo);
    }
}
