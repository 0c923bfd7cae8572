/*
 * Runs a boost only when two checks pass. The memory in use, taken from ActivityManager, must
 * reach USED_MEMORY_THRESHOLD. The last time the user walked out of a boost, read back through
 * MonitorProvider's BOOST_URI, must also be older than QUIET_TIME.
 */
package com.cydanex.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Decides whether a boost opened from the reminder should still run by itself.
 */
public class TopAppMonitor {

    // Memory in use, as a share of the total, from which an automatic boost is worth it.
    private static final float USED_MEMORY_THRESHOLD = 0.6F;

    // After the user left a running boost with Home or Recents, no automatic boost for 30 minutes.
    private static final long QUIET_TIME = 30 * 60 * 1000L;

    private final Context context;

    public TopAppMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean shouldBoost() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // The used share is 1 - avail/total. With 3 GB total and 1 GB available it is about 0.67,
        // so the check goes on. With 1.5 GB available it is 0.5, which stops here. A zero total is
        // rejected before the division.
        if (memoryInfo.totalMem <= 0
                || 1.0F - (float) memoryInfo.availMem / memoryInfo.totalMem < USED_MEMORY_THRESHOLD) {
            return false;
        }
        long lastExit = readTime(MonitorContract.BOOST_URI);
        long now = System.currentTimeMillis();
        // A stored time in the future means the clock moved back, which does not block a boost.
        return now - lastExit > QUIET_TIME || now < lastExit;
    }

    /**
     * Returns the first column of the provider's single row, or 0 when there is no cursor or no
     * row. A 0 counts as never, so the quiet-time check passes.
     */
    private long readTime(Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return 0L;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }
}
