// Stand-in for the smart-locker SDK: keeps its context; its switch is a preference.
package org.saturn.sdk.locker;

import android.content.Context;

public final class SmartLocker {
    public final Context context;

    private SmartLocker(Context context) {
        this.context = context;
    }

    public static SmartLocker getInstance(Context context) {
        return new SmartLocker(context.getApplicationContext());
    }

    public boolean isEnabled() {
        return context.getSharedPreferences("smart_locker", 0).getBoolean("enable", false);
    }
}
