// Stand-in for the glue's uninstall stats reporter, which the uninstall SDK is given; it has no
// members.
package com.glue.app.impl;

public final class UninstallStatsReporter {
}
