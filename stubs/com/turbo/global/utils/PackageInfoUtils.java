// Replacement for the turbo library's package info: the package that installed an app, or null
// when it is unknown.
package com.turbo.global.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PackageInfoUtils {

    private PackageInfoUtils() {
    }

    public static String getInstaller(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return pm.getInstallSourceInfo(packageName).getInstallingPackageName();
            }
            return pm.getInstallerPackageName(packageName);
        } catch (Exception e) {
            return null;
        }
    }
}
