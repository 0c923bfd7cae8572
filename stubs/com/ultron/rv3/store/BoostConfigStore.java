// Replacement for the kill engine's boost config store: a SharedPreferences round trip.
package com.ultron.rv3.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.ultron.rv3.model.BoostConfig;

public class BoostConfigStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rv3_boost_config", Context.MODE_PRIVATE);
    }

    public static BoostConfig load(Context context) {
        BoostConfig config = new BoostConfig();
        config.lastBoostTime = prefs(context).getLong("last_boost_time", 0L);
        return config;
    }

    /**
     * The caller saves right before a boost, so the save stamps the time of that boost.
     */
    public static void save(Context context, BoostConfig config) {
        config.lastBoostTime = System.currentTimeMillis();
        prefs(context).edit().putLong("last_boost_time", config.lastBoostTime).apply();
    }
}
