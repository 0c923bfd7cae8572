// Stand-in for the launcher's statistics: passes each event on to StatsLogger.
package com.apusapps.launcher.stats;

public final class Statistics {

    private Statistics() {
    }

    public static void add(int id, int count) {
        StatsLogger.logCount(id, count);
    }

    public static void log(int id) {
        StatsLogger.logEvent(id);
    }
}
