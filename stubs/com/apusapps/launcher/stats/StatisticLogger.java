// Stand-in for the launcher's statistics logger: passes each event on to StatsLogger.
package com.apusapps.launcher.stats;

public final class StatisticLogger {

    private StatisticLogger() {
    }

    public static void logEvent(int id, int count) {
        StatsLogger.logCount(id, count);
    }
}
