// Stand-in for the locker SDK's stats: counts events in memory, sends nothing.
package org.galvalor.sdk.stats;

import android.util.SparseIntArray;

public final class SdkStats {

    private static final SparseIntArray counts = new SparseIntArray();

    private SdkStats() {
    }

    public static synchronized void log(int eventId) {
        counts.put(eventId, counts.get(eventId) + 1);
    }
}
