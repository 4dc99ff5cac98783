// Stand-in for the interlaken common library's upload delay, used by the analytics engine.
package org.interlaken.common.d;

import java.util.concurrent.ThreadLocalRandom;

public final class d {
    /**
     * A random delay under a minute, in ms, that spreads deferred uploads.
     */
    public static long a() {
        return ThreadLocalRandom.current().nextLong(60000L);
    }
}
