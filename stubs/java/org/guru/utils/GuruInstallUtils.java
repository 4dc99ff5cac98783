// Stand-in for the update library's installer (org.guru): hands the downloaded APK to the system
// package installer.
package org.guru.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.guru.core.UpdateInfo;

import java.io.File;

public final class GuruInstallUtils {
    public static void install(Context context, UpdateInfo info) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE, Uri.fromFile(new File(info.apkPath)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
