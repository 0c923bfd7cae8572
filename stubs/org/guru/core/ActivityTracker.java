// Stand-in for the logic library's activity tracking: remembers nothing, sends nothing.
package org.guru.core;

import android.app.Activity;

public final class ActivityTracker {

    private ActivityTracker() {
    }

    public static void trackCreate(Activity activity) {
    }

    public static void trackStart(Activity activity) {
    }
}
