// Stand-in for the Stark ad SDK's runtime config: keeps its builder's options.
package org.saturn.stark.data;

import org.saturn.stark.factory.DefaultInitializer;

public final class StarkConfig {
    public final Builder options;

    public StarkConfig(Builder builder) {
        options = builder;
    }

    public static final class Builder {
        public DefaultInitializer initializer;
    }
}
