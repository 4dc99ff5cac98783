package org.alex.analytics;

import android.os.Bundle;

public final class AlexCore {
    /**
     * Fills the state report's bundle; asked each time a report is built.
     */
    public abstract static class StatusProvider {
        public abstract void fillStatus(Bundle values);
    }
}
