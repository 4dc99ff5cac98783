/*
 * Fixes a tag, an event type and a retry flag once in get. Each log call then passes them, with
 * the event id and extras, to alex.core.StatsLogger. get builds a new instance on every call.
 */
package org.alex.analytics.biz.core.impl;

import alex.core.StatsLogger;

import android.os.Bundle;

/**
 * Logs a module's events with its event type and retry flag.
 */
public final class BizLogger {
    private final String tag;
    private final int type;
    private final boolean retry;

    private BizLogger(String tag, int type, boolean retry) {
        this.tag = tag;
        this.type = type;
        this.retry = retry;
    }

    public static BizLogger get(String tag, int type, boolean retry) {
        return new BizLogger(tag, type, retry);
    }

    public final void log(int id, Bundle extras) {
        StatsLogger.get().log(tag, type, retry, id, extras);
    }
}
