// Stand-in for the keep-alive daemon SDK's JobScheduler daemon: its builder takes the services.
package com.lachesis.module.jobscheduler.daemon;

import com.lachesis.common.DaemonParam;

import java.util.HashMap;
import java.util.Map;

public final class JobSchedulerDaemon {
    public static final String DAEMON_SERVICES = "daemon_services";

    private JobSchedulerDaemon() {
    }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder putObject(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public DaemonParam build() {
            return new DaemonParam((String[]) values.get(DAEMON_SERVICES));
        }
    }
}
