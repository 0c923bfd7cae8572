// Replacement for the turbo library's boost helpers: whether running processes may be scanned
// (usage access from Lollipop on), and the stored memory-usage value.
package com.turbo.global.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public final class BoostUtils {

    /** Memory usage; -1 means reset or unknown. Shared with BoostSettings and CleanSettings. */
    static final String KEY_MEMORY_USAGE = "memory_usage";

    private BoostUtils() {
    }

    public static boolean canScanProcesses(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static void saveMemoryUsage(Context context, float usage) {
        SharedPrefUtils.prefs(context).edit().putFloat(KEY_MEMORY_USAGE, usage).apply();
    }
}
