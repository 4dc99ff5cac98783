// Stand-in for the host library's process flags.
package com.host.app;

public final class HostFlags {
    public static volatile boolean mainProcessReady;

    private HostFlags() {
    }
}
