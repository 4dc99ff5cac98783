package org.alex.analytics;

public final class EventConstants {
    /**
     * Upload types, 1-based; the "u_t" column holds the value minus one. DEFAULT events go on any
     * network, others wait for Wi-Fi.
     */
    public static final class UploadType {
        public static final int DEFAULT = 1;
    }
}
