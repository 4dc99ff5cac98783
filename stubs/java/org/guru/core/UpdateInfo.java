// Stand-in for the update library's update info (org.guru): the update's APK file and its message.
package org.guru.core;

import java.io.File;

public class UpdateInfo {
    public final String apkPath;
    public final int messageResId;

    public UpdateInfo(String apkPath, int messageResId) {
        this.apkPath = apkPath;
        this.messageResId = messageResId;
    }

    /** Downloaded once the APK file is on disk. */
    public boolean isDownloaded() {
        return new File(apkPath).isFile();
    }
}
