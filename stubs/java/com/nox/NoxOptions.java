// Stand-in for the Nox SDK's options, answered by the app's subclass.
package com.nox;

public abstract class NoxOptions {
    public abstract long getPopupIntervalMillis();

    public abstract ImageLoader getImageLoader();
}
