package org.alex.analytics;

/**
 * Switches the app hands to Analytics.setOption.
 */
public enum AlexOption {
    ENABLE_ALEX,
    ENABLE_SCREEN_ON_OR_OFF_INNER_DOT
}
