// Stand-in for the Saturn SDKs' handler registry: keeps the handlers the app sets.
package org.saturn.daemon;

import com.glue.app.impl.AppExitHandler;
import com.glue.app.impl.CallShowHandler;
import com.glue.app.impl.NavigationBarHider;
import com.glue.app.impl.QuitAppSwitch;
import com.glue.app.impl.ScreenStatusMonitor;

public final class SaturnHandlers {
    private static final SaturnHandlers INSTANCE = new SaturnHandlers();

    public ScreenStatusMonitor screenMonitor;
    public QuitAppSwitch quitApp;
    public NavigationBarHider navigation;
    public AppExitHandler appExit;
    public CallShowHandler callShow;

    public static SaturnHandlers getInstance() {
        return INSTANCE;
    }
}
