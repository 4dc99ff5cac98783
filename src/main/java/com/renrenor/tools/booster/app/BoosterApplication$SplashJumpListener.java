package com.renrenor.tools.booster.app;

import android.content.Context;
import android.content.Intent;

import com.renrenor.tools.booster.ui.HomeActivity;

import org.saturn.splash.sdk.api.JumpListener;

final class BoosterApplication$SplashJumpListener implements JumpListener{
    final BoosterApplication outer;
    BoosterApplication$SplashJumpListener(BoosterApplication outer) {
        super();
        this.outer= outer;
    }

    /**
     * Opens HomeActivity. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
     * application context.
     */
    @Override
    public final void onJump() {
        Context context = BoosterApplication.appContext;
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(268435456);
        context.startActivity(intent);
    }
}
