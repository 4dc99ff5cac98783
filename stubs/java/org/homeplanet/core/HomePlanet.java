// Stand-in for the device-id SDK's entry point. It is given nothing to keep; the ids are read
// from Android when asked (see DeviceInfo).
package org.homeplanet.core;

public final class HomePlanet {
    private HomePlanet() {
    }

    public static void init() {
    }
}
