// Stand-in for the update library's user messages (org.guru): shows the message as a toast.
package org.guru.utils;

import android.content.Context;
import android.widget.Toast;

public final class GuruNotifyUtils {
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
