// Stand-in for the keep-alive daemon SDK's daemon description: the services it keeps alive.
package com.lachesis.common;

public final class DaemonParam {
    public final String[] services;

    public DaemonParam(String[] services) {
        this.services = services;
    }
}
