// Stand-in for the launcher's statistics logger: records through StatsLogger.
package com.apusapps.launcher.stats;

public final class StatisticLogger {

    private StatisticLogger() {
    }

    public static void logEvent(int id, int count) {
        StatsLogger.logCount(id, count);
    }
}
