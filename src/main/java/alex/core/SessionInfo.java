package alex.core;

import alex.util.IdUtil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * The running session: its id, and the device's network, operator and language when asked.
 */
public final class SessionInfo {
    public final String id;
    private final Context context;

    public SessionInfo(Context context) {
        this.context = context;
        this.id = IdUtil.getTraceId(context);
    }

    /**
     * The active network's ConnectivityManager type (1 is Wi-Fi), -1 without a network.
     */
    public final int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public final String getOperator() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperator();
    }

    public final String getLanguage() {
        return Locale.getDefault().toString();
    }
}
