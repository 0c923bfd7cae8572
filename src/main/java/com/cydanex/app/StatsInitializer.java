package com.cydanex.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Prepares the local stats store for this process. Stats are recorded on the device only;
 * nothing is sent over the network.
 */
public final class StatsInitializer {

    public static void init(Application app) {
        SharedPreferences prefs = app.getSharedPreferences("stats", Context.MODE_PRIVATE);
        // The first start time is written once and kept, so stats can be read against it.
        if (!prefs.contains("first_start_time")) {
            prefs.edit().putLong("first_start_time", System.currentTimeMillis()).apply();
        }
    }
}
