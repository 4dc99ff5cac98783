// Stand-in for the junk-cleaner module's cache provider: keeps the context it is built with.
package com.rubbish.cache.support;

import android.content.Context;

public final class RubbishCacheProvider {
    public final Context context;

    public RubbishCacheProvider(Context context) {
        this.context = context;
    }
}
