package com.renrenor.launcher.snsshare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Share intents for the share dialog. The callers pass the application context, so every start
 * uses a new task.
 */
public final class SnsShareHelper {

    /**
     * The apps that take a shared text, or a shared image when shareWallpaper is set.
     */
    public static List<ResolveInfo> getShareTargets(Context context, boolean shareWallpaper) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(shareWallpaper ? "image/*" : "text/plain");
        // With flags 0 this may return an empty list.
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /**
     * Lets the user pick the app in the system chooser.
     */
    public static void shareDefault(Context context, String message, String subject, Uri uri) {
        Intent chooser = Intent.createChooser(newShareIntent(message, subject, uri), subject);
        // Starting from a non-activity context without FLAG_ACTIVITY_NEW_TASK makes startActivity
        // throw.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void shareToPackage(Context context, String packageName, String message,
            String subject, Uri uri) {
        Intent intent = newShareIntent(message, subject, uri);
        // Only that package can take the intent; if it has no matching activity, startActivity
        // throws ActivityNotFoundException.
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent newShareIntent(String message, String subject, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(uri == null ? "text/plain" : "image/*");
        // The text and subject go in even when an image is shared.
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        return intent;
    }
}
