// Stand-in for the junk-cleaner module's dependency hook: keeps the cache provider it is given.
package com.rubbish.depend.api;

import com.rubbish.cache.support.RubbishCacheProvider;

public final class RubbishDepend {
    public static RubbishCacheProvider provider;

    private RubbishDepend() {
    }

    public static void setProvider(RubbishCacheProvider provider) {
        RubbishDepend.provider = provider;
    }
}
