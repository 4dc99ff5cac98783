// Stand-in for the update library's core (org.guru): its context, update info and task flag, plus
// what the last check asked the operator and what it answered (no network call is made).
package org.guru.core;

import android.content.Context;

public class GuruCore {
    public Context context;
    public UpdateInfo updateInfo;
    public boolean taskStarted;
    public volatile int checkCount;
    public volatile boolean updateAllowed;
    public volatile boolean downloadAllowed;
    public volatile String upgradeUrl;
    public volatile String address;

    void check(GuruLibOperator operator) {
        updateAllowed = operator.isUpdateAllowed(operator.context.getPackageName());
        if (updateAllowed) {
            upgradeUrl = operator.getUpgradeUrl();
            address = operator.getAddress();
        }
        checkCount++;
    }
}
