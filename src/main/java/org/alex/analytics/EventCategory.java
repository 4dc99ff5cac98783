package org.alex.analytics;

public final class EventCategory {
    /**
     * Event categories, 1-based; an Event's type holds the value minus one.
     */
    public static final class Type {
        public static final int DAILY = 2;
    }
}
