// Replacement for the turbo library's cool-down state: when the CPU was last cooled, and whether the
// boost card may show again.
package com.turbo.global.utils;

import android.content.Context;

public final class CoolDownState {

    static final String KEY_LAST_COOL_TIME = "last_cool_down_time";
    /** Five minutes. */
    static final long REST_INTERVAL = 5 * 60 * 1000L;

    private CoolDownState() {
    }

    /** True when no cool-down is recorded, or the last one is older than the interval. */
    public static boolean shouldShowBoost(Context context) {
        long last = SharedPrefUtils.getLong(context, KEY_LAST_COOL_TIME, -1L);
        long now = System.currentTimeMillis();
        return last <= 0 || last > now || now - last > REST_INTERVAL;
    }

    /** The temperature is not kept. */
    public static void markCooled(Context context, float temperature) {
        SharedPrefUtils.prefs(context).edit()
                .putLong(KEY_LAST_COOL_TIME, System.currentTimeMillis())
                .apply();
    }
}
