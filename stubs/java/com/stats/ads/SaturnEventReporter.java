// Stand-in for the stats glue's reporter of Saturn SDK events, which the Saturn event hook keeps;
// it has no members.
package com.stats.ads;

public final class SaturnEventReporter {
}
