// Stand-in for the signature helper: hashes (SHA-1) the signing certificate of the running app.
package org.lausanne;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public final class Lausanne {
    private static final Lausanne INSTANCE = new Lausanne();

    public static Lausanne getInstance() {
        return INSTANCE;
    }

    /** The hash of the first signature, or null when the package has none. */
    public byte[] getSignatureHash() {
        try {
            Application app = ActivityThread.currentApplication();
            Signature[] signatures = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
        } catch (Exception e) {
            return null;
        }
    }
}
