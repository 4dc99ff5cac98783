// Stand-in for the keep-alive daemon SDK's account daemon: its builder takes the services.
package com.lachesis.model;

import com.lachesis.common.DaemonParam;

public final class AccountLachesisDaemon {
    private AccountLachesisDaemon() {
    }

    public static final class Builder {
        private String[] services;

        public Builder setKeepLiveServices(String... services) {
            this.services = services;
            return this;
        }

        public DaemonParam build() {
            return new DaemonParam(services);
        }
    }
}
