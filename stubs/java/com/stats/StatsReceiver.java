// Stand-in for the stats library's connectivity receiver: once the network is back, it has the
// analytics engine upload what was recorded offline.
package com.stats;

import alex.dispatch.SessionState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StatsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (org.interlaken.common.net.c_2.a(context)) {
            SessionState.reportOffline();
        }
    }
}
