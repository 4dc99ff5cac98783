// Stand-in for the call-reminder SDK: keeps its context, handler and settings screen; its switch
// is a preference.
package org.enceladus.callshow;

import android.content.Context;

import com.glue.app.impl.CallShowHandler;

public final class CallShow {
    public static Context context;
    public static CallShowHandler handler;
    public static Class<?> settingsActivity;

    private CallShow() {
    }

    public static void init(Context context) {
        CallShow.context = context;
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("call_show", 0).getBoolean("enable", false);
    }
}
