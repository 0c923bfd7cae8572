// Stand-in for the logic library's activity tracking: remembers the last activity created and
// started, sends nothing.
package org.guru.core;

import android.app.Activity;

public final class ActivityTracker {

    private static String lastCreated;
    private static String lastStarted;

    private ActivityTracker() {
    }

    public static void trackCreate(Activity activity) {
        lastCreated = activity.getClass().getName();
    }

    public static void trackStart(Activity activity) {
        lastStarted = activity.getClass().getName();
    }
}
