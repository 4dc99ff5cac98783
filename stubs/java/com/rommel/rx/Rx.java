// Stand-in for the Rx helper library's entry point: it only keeps the context it is given.
package com.rommel.rx;

import android.content.Context;

public final class Rx {
    public static Context context;

    private Rx() {
    }

    public static void init(Context context) {
        Rx.context = context;
    }
}
