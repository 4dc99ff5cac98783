// Stand-in for the update library's download task (org.guru): asks the installed operator whether
// the update may be downloaded and keeps the answer; it downloads nothing.
package org.guru.core;

import org.guru.Guru;

public class GuruCoreUpdateTask implements Runnable {
    private final GuruCore core;

    public GuruCoreUpdateTask(GuruCore core) {
        this.core = core;
    }

    @Override
    public void run() {
        GuruLibOperator operator = Guru.getInstance().operator;
        if (operator != null) {
            core.downloadAllowed = operator.isDownloadAllowed(operator.context.getPackageName());
        }
    }
}
