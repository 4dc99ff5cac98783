/*
 * Gives wall-clock milliseconds since the epoch, used for event timestamps.
 */
package alex.util;

public final class TimeUtil {
    public static long now() {
        return System.currentTimeMillis();
    }
}
