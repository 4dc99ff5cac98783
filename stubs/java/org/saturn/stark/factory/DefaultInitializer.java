// Stand-in for the Stark ad SDK's default initializer: gives the runtime its context.
package org.saturn.stark.factory;

import android.content.Context;

import org.saturn.stark.data.StarkRuntime;

public final class DefaultInitializer {
    public void init(Context context) {
        StarkRuntime.context = context;
    }
}
