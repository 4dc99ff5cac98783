package alex.model;

import android.os.Bundle;

/**
 * One logged event: made by the loggers, buffered by the dispatcher, stored as a "t_e" row.
 */
public final class Event {
    public long id;
    public int eventCode;
    /** Event category (EventCategory.Type). */
    public int type;
    public Bundle extras;
    /** The extras as JSON when written; Base64 of the stored bytes when read back. */
    public String json;
    public String extraInfo;
    /** 1 always attaches the location, 2 when the config allows it, others never. */
    public int locationMode;
    public long timestamp;
    public String moduleName;
    public int networkType;
    public String operator;
    public String language;
    public int uploadType;
    public int flags;
    public int uploaded;
    public String sessionId;
    public int versionCode;
    public String versionName;
    public String channelId;
    /** Which selectStrategy branch picked the upload policy. */
    public int strategyType;
}
