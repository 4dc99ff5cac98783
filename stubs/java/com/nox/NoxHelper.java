// Stand-in for the Nox update SDK's helper. The update server is not contacted: a check request is
// kept as its time under "last_check" in the "nox" preferences.
package com.nox;

import android.content.Context;

public final class NoxHelper {
    private NoxHelper() {
    }

    public static void checkUpdate(Context context) {
        context.getSharedPreferences("nox", 0).edit().putLong("last_check", System.currentTimeMillis()).apply();
    }
}
