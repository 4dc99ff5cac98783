package alex.model;

/**
 * A "t_s" row: one upload session and the ids of its events.
 */
public final class EventRange {
    public long id;
    public String traceId;
    /** Comma-joined event ids, e.g. 4,7,9. */
    public String eventIds;
    public int retryCount;
    public long addTime;
}
