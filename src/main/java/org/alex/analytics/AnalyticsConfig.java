package org.alex.analytics;

/**
 * The engine's settings and their values.
 */
public enum AnalyticsConfig {
    /** Most events in one upload batch. */
    MAX_EVENT_COUNT_FOR_UPLOAD(100L),
    /** Events older than this (7 days) are deleted and no longer uploaded. */
    MAX_MILLISECOND_FOR_CLEARING_OVERDUE_EVENT(7L * 24 * 60 * 60 * 1000),
    /** Events of location mode 2 carry the last known location. */
    ENABLE_UPLOAD_LOCATION_INFO(1L),
    ENABLE_NEW_INSTALL_STRATEGY(1L),
    /** How long (1 hour) after install events use the new-install policy. */
    MAX_INTERVAL_MILLISECOND_FOR_JUST_INSTALL(60L * 60 * 1000);

    private final long value;

    AnalyticsConfig(long value) {
        this.value = value;
    }

    public long getLong() {
        return value;
    }

    public long getValue() {
        return getLong();
    }

    public boolean getBoolean() {
        return value != 0L;
    }
}
