// Replacement for the kill engine's memory state: one ActivityManager.MemoryInfo snapshot, in bytes.
package com.ultron.rv3.model;

import android.app.ActivityManager;

public class MemoryState {
    public final long availMem;
    public final long totalMem;
    public final long threshold;
    public final boolean lowMemory;

    public MemoryState(ActivityManager.MemoryInfo info) {
        availMem = info.availMem;
        totalMem = info.totalMem;
        threshold = info.threshold;
        lowMemory = info.lowMemory;
    }
}
