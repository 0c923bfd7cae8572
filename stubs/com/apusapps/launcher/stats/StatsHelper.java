// Stand-in for the launcher's statistics helper: passes each event on to StatsLogger.
package com.apusapps.launcher.stats;

public final class StatsHelper {

    private StatsHelper() {
    }

    public static void log(int id, int count) {
        StatsLogger.logCount(id, count);
    }
}
