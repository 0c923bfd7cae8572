// Replacement for the junk engine's label helper: app labels from PackageManager, cached.
package com.rubbish.util.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.rubbish.cache.core.CacheManager;

import java.util.Map;

public class AppLabelUtils {

    /**
     * The app's label, or null when the package is not installed.
     */
    public static String getLabel(Context context, String packageName) {
        Map<String, String> labels = CacheManager.getInstance().labels;
        String label = labels.get(packageName);
        if (label == null) {
            PackageManager pm = context.getPackageManager();
            try {
                label = pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            labels.put(packageName, label);
        }
        return label;
    }
}
