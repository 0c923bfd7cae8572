// Stand-in for the launcher's event logger: passes each event on to StatsLogger, from any process or thread.
package com.apusapps.launcher.stat;

import com.apusapps.launcher.stats.StatsLogger;

public final class StatLogger {

    private StatLogger() {
    }

    public static void logEvent(int id) {
        StatsLogger.logEvent(id);
    }

    public static void logCount(int id) {
        StatsLogger.logCount(id, 1);
    }
}
