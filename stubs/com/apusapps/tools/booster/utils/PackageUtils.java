// Replacement for the booster's package helper: the installed packages from PackageManager.
package com.apusapps.tools.booster.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

public class PackageUtils {

    /**
     * Every installed package, each with its applicationInfo. Returns null when the package
     * manager fails (the binder call can fail on very large lists).
     */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        try {
            return context.getPackageManager().getInstalledPackages(0);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
