// Stand-in for the Stark ad SDK's runtime: the config and the context it was initialised with.
package org.saturn.stark.data;

import android.content.Context;

public final class StarkRuntime {
    public static volatile StarkConfig config;
    public static volatile Context context;

    private StarkRuntime() {
    }
}
