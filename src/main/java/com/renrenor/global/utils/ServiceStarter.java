package com.renrenor.global.utils;

import android.content.Context;
import android.content.Intent;

import com.renrenor.tools.booster.service.MainService;
import com.titan.binder.mgr.BinderManager;

/**
 * Restarts the main service and binds to the shared binder again, for when the binder is gone.
 */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void start(Context context) {
        context.startService(new Intent(context, MainService.class));
        BinderManager.bind(context);
    }
}
