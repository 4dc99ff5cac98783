package org.alex.analytics;

/**
 * Switches the app hands to Analytics.setOption, with the value each has when never set.
 */
public enum AlexOption {
    ENABLE_ALEX(true),
    ENABLE_SCREEN_ON_OR_OFF_INNER_DOT(false);

    public final boolean defaultEnabled;

    AlexOption(boolean defaultEnabled) {
        this.defaultEnabled = defaultEnabled;
    }
}
