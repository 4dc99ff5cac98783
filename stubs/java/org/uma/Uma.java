// Stand-in for the Uma SDK's entry point: keeps the context it is given.
package org.uma;

import android.content.Context;

public final class Uma {
    public static Context context;

    private Uma() {
    }

    public static void init(Context context) {
        Uma.context = context;
    }
}
