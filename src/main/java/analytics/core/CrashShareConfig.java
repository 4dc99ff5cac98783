package analytics.core;

/**
 * Keeps the activity the crash report is shared from.
 */
public final class CrashShareConfig {
    public static Class<?> shareActivity;

    public static void setShareActivity(Class<?> activity) {
        shareActivity = activity;
    }
}
