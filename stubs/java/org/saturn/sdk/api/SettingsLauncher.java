// Stand-in for the Saturn SDKs' callback that opens the app's settings, implemented by the app.
package org.saturn.sdk.api;

public interface SettingsLauncher {
    void openSettings();
}
