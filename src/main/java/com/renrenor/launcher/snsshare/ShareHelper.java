package com.renrenor.launcher.snsshare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Share targets and share intents for the share dialog.
 */
public class ShareHelper {

    /** Activities that take ACTION_SEND of text, or of an image when sharing the wallpaper. */
    public static List<ResolveInfo> queryShareTargets(Context context, boolean wallpaper) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(wallpaper ? "image/*" : "text/plain");
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /** Opens the system chooser for the send intent. */
    public static void shareByDefault(Context context, String message, String subject, Uri uri) {
        Intent chooser = Intent.createChooser(buildSendIntent(message, subject, uri), null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void shareToPackage(Context context, String pkg, String message, String subject, Uri uri) {
        Intent intent = buildSendIntent(message, subject, uri);
        intent.setPackage(pkg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Text with its subject; a uri goes along as the stream and makes it an image share. */
    private static Intent buildSendIntent(String message, String subject, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(uri != null ? "image/*" : "text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        return intent;
    }
}
