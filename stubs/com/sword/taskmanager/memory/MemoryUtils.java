// Replacement for the task manager's memory figures: total and available memory from
// ActivityManager.MemoryInfo, in KB (the unit of the process scanner).
package com.sword.taskmanager.memory;

import android.app.ActivityManager;
import android.content.Context;

import com.apusapps.launcher.app.GlobalContext;

public final class MemoryUtils {

    private MemoryUtils() {
    }

    public static long getTotalMemory() {
        return readMemoryInfo().totalMem / 1024;
    }

    public static long getFreeMemory() {
        return readMemoryInfo().availMem / 1024;
    }

    /** The used fraction, 0..1; 0 when the total is unknown. */
    public static float getUsageRatio(long free, long total) {
        if (total <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (total - free) / (float) total));
    }

    private static ActivityManager.MemoryInfo readMemoryInfo() {
        Context context = GlobalContext.context;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }
}
