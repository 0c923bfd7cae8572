// Replacement for the turbo library's system info: a snapshot of total and available memory from
// ActivityManager.MemoryInfo, in KB, taken when it is created.
package com.turbo.global.utils;

import android.app.ActivityManager;
import android.content.Context;

public class SystemInfo {

    public final long totalMemory;
    public final long availableMemory;

    public SystemInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        totalMemory = info.totalMem / 1024;
        availableMemory = info.availMem / 1024;
    }
}
