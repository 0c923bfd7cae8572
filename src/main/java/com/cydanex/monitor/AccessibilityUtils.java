/*
 * Reads the system's secure settings to tell whether accessibility is on with a service of this
 * package enabled, and whether the device runs API 16 or higher. Both methods are static and keep
 * no state, so each call reads the current settings.
 */
package com.cydanex.monitor;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Checks on the app's accessibility service, which tells the waiting boost screen that it was
 * switched on, so the boost goes ahead.
 */
public final class AccessibilityUtils {

    /**
     * True when accessibility is on and one of this app's services is in the system's list of
     * enabled services ("pkg/cls:pkg/cls").
     */
    public static boolean isServiceEnabled(Context c) {
        ContentResolver resolver = c.getContentResolver();
        // A missing setting reads as 0, which counts as off.
        if (Settings.Secure.getInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        String services = Settings.Secure.getString(resolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        // The trailing slash keeps the match exact: "pkg/.Svc" matches the prefix "pkg/", while
        // "pkgplus/.Svc" does not.
        String prefix = c.getPackageName() + "/";
        // Entries are separated by colons; an entry that names another package is skipped.
        for (String service : services.split(":")) {
            if (service.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The boost screen offers the service from API 16 on.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
