package alex.util;

import android.content.Context;

import java.util.UUID;

public final class IdUtil {
    /**
     * A new id, e.g. for a session or an upload: the package name and a random UUID.
     */
    public static String getTraceId(Context context) {
        return context.getPackageName() + "-" + UUID.randomUUID();
    }
}
