// Stand-in for the Saturn SDKs' event callback, implemented by the app.
package org.saturn.sdk.stats;

import android.content.Context;

public interface EventCallback {
    void onEvent(Context context, int eventId);
}
