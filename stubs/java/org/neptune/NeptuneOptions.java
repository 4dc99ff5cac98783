// Stand-in for the Neptune SDK's options: the app's subclass answers the SDK's questions.
package org.neptune;

import org.neptune.bean.ServerInfo;
import org.neptune.event.EventLogger;

public abstract class NeptuneOptions {
    public final String packageName;

    public NeptuneOptions(String packageName) {
        this.packageName = packageName;
    }

    protected abstract EventLogger createLogger();

    public abstract String getVersionName();

    public abstract String getChannel();

    public abstract ServerInfo getServerInfo();

    public abstract boolean isDownloadEnabled();

    /** Lets the SDK make the logger it logs its events through. */
    public final EventLogger newLogger() {
        return createLogger();
    }
}
