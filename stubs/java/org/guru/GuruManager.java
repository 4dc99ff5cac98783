// Stand-in for the update library's manager (org.guru): holds the one update controller.
package org.guru;

import org.guru.core.GuruController;

public class GuruManager {
    private static final GuruManager INSTANCE = new GuruManager();
    public final GuruController controller = new GuruController();

    public static GuruManager getInstance() {
        return INSTANCE;
    }
}
