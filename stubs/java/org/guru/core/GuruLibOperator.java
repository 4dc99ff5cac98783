// Stand-in for the update library's operator base (org.guru): start() runs onInit(); the
// controller asks the operator's queries; syncDatabase only counts requests (no network call).
package org.guru.core;

import android.content.Context;

import org.guru.client.update.callback.GuruCallbacks.GuruCallback;

public abstract class GuruLibOperator {
    protected final Context context;
    protected final GuruCallback callback;
    public volatile int syncRequests;

    protected GuruLibOperator(Context context, GuruCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        onInit();
    }

    public void syncDatabase(GuruCallback syncCallback) {
        syncRequests++;
    }

    protected abstract void onInit();

    public abstract String getUpgradeUrl();

    public abstract String getAddress();

    public abstract boolean isUpdateAllowed(String pkg);

    public abstract boolean isDownloadAllowed(String pkg);
}
