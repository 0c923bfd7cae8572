// Stand-in for the bridge that passes ad-SDK stats on: counts events in memory, sends nothing.
package com.integration;

import android.os.Bundle;
import android.util.SparseIntArray;

public final class StatsBridge {

    private static final SparseIntArray counts = new SparseIntArray();

    private StatsBridge() {
    }

    public static synchronized void log(int eid, Bundle params) {
        counts.put(eid, counts.get(eid) + 1);
    }
}
