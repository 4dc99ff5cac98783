package org.alex.analytics;

public final class EventCategory {
    /**
     * Event categories, the values an Event's type holds.
     */
    public static final class Type {
        public static final int DAILY = 2;
    }
}
