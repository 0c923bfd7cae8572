// Stand-in for the launcher's statistics: counts each event id in memory instead of reporting it.
// Every stats name of the app records through here. Safe from any thread.
package com.apusapps.launcher.stats;

import java.util.concurrent.ConcurrentHashMap;

public final class StatsLogger {

    private static final ConcurrentHashMap<Integer, Integer> counts = new ConcurrentHashMap<>();

    private StatsLogger() {
    }

    public static void logEvent(int id) {
        logCount(id, 1);
    }

    public static void logCount(int id, int count) {
        counts.merge(id, count, Integer::sum);
    }

    public static void logValue(int id, int value) {
        logCount(id, value);
    }

    public static void log(int id, int count) {
        logCount(id, count);
    }

    public static void log(int id) {
        logCount(id, 1);
    }
}
