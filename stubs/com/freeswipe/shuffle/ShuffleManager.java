// Replacement for the shuffle module's manager: keeps the application context and checks the
// intervals against the times stored in "shuffle_pref".
package com.freeswipe.shuffle;

import android.content.Context;

public class ShuffleManager {
    public static final String PREFS = "shuffle_pref";

    public final Context context;

    public ShuffleManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * True when at least intervalMillis have passed since the time stored under key. A key never
     * written reads as 0, so it counts as passed.
     */
    public boolean isIntervalPassed(long intervalMillis, String key) {
        long last = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, 0L);
        return System.currentTimeMillis() - last >= intervalMillis;
    }
}
