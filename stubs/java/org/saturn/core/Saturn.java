// Stand-in for the Saturn SDK's entry point: keeps the context it is given.
package org.saturn.core;

import android.content.Context;

public final class Saturn {
    public static Context context;

    private Saturn() {
    }

    public static void init(Context context) {
        Saturn.context = context;
    }
}
