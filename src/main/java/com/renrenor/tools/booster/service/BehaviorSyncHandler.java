package com.renrenor.tools.booster.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the behaviour sync (message 102) on the looper it is given.
 */
public final class BehaviorSyncHandler extends Handler {
    private final BehaviorSyncScheduler scheduler;

    public BehaviorSyncHandler(BehaviorSyncScheduler scheduler, Looper looper) {
        super(looper);
        this.scheduler = scheduler;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 102) {
            scheduler.sync();
        }
    }
}
