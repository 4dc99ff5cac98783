// Stand-in for the advertising-id SDK's service connection: keeps the binder while connected.
package org.dions.zurich;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class AdIdConnection implements ServiceConnection {
    public final Context context;
    public volatile IBinder service;

    AdIdConnection(Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.service = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
