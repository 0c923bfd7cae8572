/*
 * Builds the system settings intent for one package's app-details page from a package: URI.
 */
package com.cydanex.monitor;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents for other apps' system pages.
 */
public final class PackageIntents {

    /**
     * The app-details settings page of the package, where the app can be force-stopped.
     */
    public static Intent forPackage(String packageName) {
        // The URI has no fragment. A caller starting this from a non-activity context has to add
        // FLAG_ACTIVITY_NEW_TASK itself.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
    }
}
