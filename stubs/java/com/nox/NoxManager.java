// Stand-in for the Nox (update prompt) SDK's entry point: keeps the context and options.
package com.nox;

import android.content.Context;

public final class NoxManager {
    public static Context context;
    public static NoxOptions options;

    private NoxManager() {
    }

    public static void init(Context context, NoxOptions options) {
        NoxManager.context = context;
        NoxManager.options = options;
    }
}
