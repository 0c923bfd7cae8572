// Replacement for the kill engine's memory monitor: reads ActivityManager's memory info.
package com.ultron.rv3.core;

import android.app.ActivityManager;
import android.content.Context;

import com.ultron.rv3.model.MemoryState;

public class MemoryMonitor {

    public static MemoryState getState(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return new MemoryState(info);
    }

    /**
     * True when the system considered memory low at the time of the snapshot.
     */
    public static boolean isCritical(Context context, MemoryState state) {
        return state != null && state.lowMemory;
    }
}
