/*
 * Reports true only when an active network exists and is connected, whatever its type. It reads
 * the context set by AppContext.set, so it needs the engine attached.
 */
package alex.util;

import alex.core.AppContext;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkStateHelper {
    public static boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
