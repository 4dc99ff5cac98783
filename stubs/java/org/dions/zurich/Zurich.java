// Stand-in for the advertising-id SDK's entry point: owns the connection the app binds.
package org.dions.zurich;

import android.content.Context;

public final class Zurich {
    public final AdIdConnection adIdConnection;

    private Zurich(Context context) {
        adIdConnection = new AdIdConnection(context);
    }

    public static Zurich getInstance(Context context) {
        return new Zurich(context);
    }
}
