// Stand-in for the device-id SDK: keeps the data and the start requests it is given. It sends
// nothing and calls back no listener.
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Main {
    public static final Map<String, String> data = new HashMap<>();
    public static String gid;

    private Main() {
    }

    public static synchronized void setData(String key, String value) {
        data.put(key, value);
    }

    public static void go(Context context, String gid, Object listener) {
        Main.gid = gid;
    }
}
