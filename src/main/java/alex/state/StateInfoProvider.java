package alex.state;

/**
 * How often the state report may go out: once a day, or hourly after a failed report.
 */
public final class StateInfoProvider {
    public final boolean shouldUpload(long elapsed, int failCount) {
        long interval = failCount > 0 ? 3600000L : 86400000L;
        return elapsed > interval;
    }
}
