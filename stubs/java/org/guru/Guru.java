// Stand-in for the update library's entry point (org.guru): keeps the config and the installed operator.
package org.guru;

import org.guru.core.GuruLibOperator;
import org.guru.openapi.GuruConfig;

public class Guru {
    private static final Guru INSTANCE = new Guru();
    public static GuruConfig config;
    /** The operator the app installed; the controller asks it. */
    public GuruLibOperator operator;

    public static Guru getInstance() {
        return INSTANCE;
    }

    public static void setConfig(GuruConfig guruConfig) {
        config = guruConfig;
    }
}
