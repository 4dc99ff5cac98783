// Stand-in for the Saturn SDK's event hook: keeps the reporter the app sets.
package org.saturn.event.alex;

import com.stats.ads.SaturnEventReporter;

public final class SaturnEvents {
    public static SaturnEventReporter reporter;

    private SaturnEvents() {
    }
}
