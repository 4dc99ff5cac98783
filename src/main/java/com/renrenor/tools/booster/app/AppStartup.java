package com.renrenor.tools.booster.app;

import android.content.Context;
import android.content.Intent;

import com.renrenor.tools.booster.ui.ActivityRouter;

/**
 * Start-up work that follows the SDK setup: starts the main service that ActivityRouter names.
 */
public final class AppStartup {
    private AppStartup() {
    }

    public static void init(Context context) {
        context.startService(new Intent(context, ActivityRouter.mainService));
    }
}
