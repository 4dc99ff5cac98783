// Stand-in for the splash SDK's callback when the splash ends, implemented by the app.
package org.saturn.splash.sdk.api;

public interface JumpListener {
    void onJump();
}
