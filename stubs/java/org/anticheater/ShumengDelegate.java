// Stand-in for the anti-cheat SDK's delegate type, implemented by the app.
package org.anticheater;

import android.content.Context;

public abstract class ShumengDelegate {
    public abstract void setData(String key, String value);

    public abstract void go(Context context, String gid);
}
