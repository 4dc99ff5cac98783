// Stand-in for the update library's controller (org.guru): keeps listeners and runs update checks
// that ask the installed operator. No request is sent; what was asked and answered stays in core.
package org.guru.core;

import org.guru.Guru;
import org.guru.client.update.callback.GuruCallbacks.GuruCallback;
import org.guru.openapi.GuruConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GuruController {
    public final GuruCore core = new GuruCore();
    public final List<GuruConfig> listeners = new CopyOnWriteArrayList<>();

    public void addListener(GuruConfig listener) {
        listeners.add(listener);
    }

    public void removeListener(GuruConfig listener) {
        listeners.remove(listener);
    }

    /** Runs the check through the given callback, or the operator's, when an operator is installed. */
    public void checkUpdate(GuruCallback callback) {
        final GuruLibOperator operator = Guru.getInstance().operator;
        if (operator == null) {
            return;
        }
        (callback != null ? callback : operator.callback).runTask(new Runnable() {
            @Override
            public void run() {
                core.check(operator);
            }
        });
    }
}
