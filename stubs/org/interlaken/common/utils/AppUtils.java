// Replacement for the utility library's "is this app installed" check: asks PackageManager.
package org.interlaken.common.utils;

import android.content.Context;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
