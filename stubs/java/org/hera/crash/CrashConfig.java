// Stand-in for the crash-report SDK's config: the app's subclass supplies the logger, upload host,
// client id and channel, which report() puts into a crash report.
package org.hera.crash;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public abstract class CrashConfig {
    /** The event type of a crash report. */
    public static final int TYPE_CRASH = 1;

    public final Context context;
    public final String appName;
    public final String version;
    public final String tag;

    public CrashConfig(Context context, String appName, String version, String tag) {
        this.context = context;
        this.appName = appName;
        this.version = version;
        this.tag = tag;
    }

    protected abstract CrashLogger createLogger();

    protected abstract String getUploadHost();

    public abstract String getClientId();

    public abstract String getChannel();

    /** Builds the report of a crash and hands it to the app's logger. */
    public final void report(Throwable e) {
        Bundle report = new Bundle();
        report.putString("host_s", getUploadHost());
        report.putString("client_id_s", getClientId());
        report.putString("channel_s", getChannel());
        report.putString("version_s", version);
        report.putString("stack_s", Log.getStackTraceString(e));
        createLogger().log(TYPE_CRASH, tag, report);
    }
}
