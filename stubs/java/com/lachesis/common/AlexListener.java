// Stand-in for the keep-alive daemon SDK's event callback, implemented by the app.
package com.lachesis.common;

import android.os.Bundle;

public interface AlexListener {
    void log(int eventId, Bundle bundle);
}
