// Replacement for the exit-clean module's protection period: no exit-clean ad during the first
// 24 hours after the app was installed.
package com.module.app.exit.clean.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ProtectionTime {
    private static final long PROTECTION_MILLIS = 24 * 60 * 60 * 1000L;

    public static boolean isPassed(Context context) {
        long installTime;
        try {
            installTime = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed; without a time there is nothing to protect.
            return true;
        }
        return System.currentTimeMillis() - installTime >= PROTECTION_MILLIS;
    }
}
