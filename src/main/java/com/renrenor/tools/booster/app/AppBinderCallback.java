package com.renrenor.tools.booster.app;

import android.content.Context;
import android.content.Intent;

import com.renrenor.tools.booster.service.MainService;
import com.titan.binder.mgr.BinderManager;

/**
 * Names MainService as the service that hands out the binder shared between the app's processes.
 */
final class AppBinderCallback implements BinderManager.Callback {
    private final BoosterApplication application;

    AppBinderCallback(BoosterApplication application) {
        this.application = application;
    }

    @Override
    public Intent getServiceIntent(Context context) {
        return new Intent(application, MainService.class);
    }
}
