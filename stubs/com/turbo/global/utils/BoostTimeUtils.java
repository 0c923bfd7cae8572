// Replacement for the turbo library's boost timer: a boost is offered again once a rest interval
// has passed since the last one that cleaned everything ("last_boost_success_time").
package com.turbo.global.utils;

import android.content.Context;

public final class BoostTimeUtils {

    static final String KEY_LAST_BOOST_TIME = "last_boost_success_time";
    /** Five minutes. */
    static final long REST_INTERVAL = 5 * 60 * 1000L;

    private BoostTimeUtils() {
    }

    /** True with no recorded boost (-1 after a widget or shortcut launch), a time in the future, or one older than the interval. */
    public static boolean isBoostAllowed(Context context) {
        long last = SharedPrefUtils.getLong(context, KEY_LAST_BOOST_TIME, -1L);
        long now = System.currentTimeMillis();
        return last <= 0 || last > now || now - last > REST_INTERVAL;
    }

    /** Records now; nothing reads the CPU temperature back, so it is not kept. */
    public static void onAllCleaned(Context context, float cpuTemp) {
        SharedPrefUtils.putLong(context, KEY_LAST_BOOST_TIME, System.currentTimeMillis());
    }
}
