// Replacement for the kill engine's memory state: whether one ActivityManager.MemoryInfo snapshot
// reported low memory.
package com.ultron.rv3.model;

import android.app.ActivityManager;

public class MemoryState {
    public final boolean lowMemory;

    public MemoryState(ActivityManager.MemoryInfo info) {
        lowMemory = info.lowMemory;
    }
}
