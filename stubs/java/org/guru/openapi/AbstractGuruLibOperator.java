// Stand-in for the update library's open operator (org.guru): its own init attaches the core to the
// app context; by default checks and downloads are allowed while a network is connected.
package org.guru.openapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.guru.GuruManager;
import org.guru.client.update.callback.GuruCallbacks.GuruCallback;
import org.guru.core.GuruLibOperator;

public abstract class AbstractGuruLibOperator extends GuruLibOperator {
    protected final GuruConfig config;

    public AbstractGuruLibOperator(Context context, GuruConfig config, GuruCallback callback) {
        super(context, callback);
        this.config = config;
    }

    @Override
    protected void onInit() {
        GuruManager.getInstance().controller.core.context = context.getApplicationContext();
    }

    @Override
    public boolean isUpdateAllowed(String pkg) {
        return isConnected();
    }

    @Override
    public boolean isDownloadAllowed(String pkg) {
        return isConnected();
    }

    private boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
