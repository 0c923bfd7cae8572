// Stand-in for the launcher's statistics: reports nothing and counts nothing.
// Every stats name of the app logs through here.
package com.apusapps.launcher.stats;

public final class StatsLogger {

    private StatsLogger() {
    }

    public static void logEvent(int id) {
    }

    public static void logCount(int id, int count) {
    }

    public static void logValue(int id, int value) {
    }

    public static void log(int id, int count) {
    }

    public static void log(int id) {
    }
}
