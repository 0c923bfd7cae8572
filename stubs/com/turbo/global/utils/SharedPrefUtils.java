// Replacement for the turbo library's preferences: one private SharedPreferences file, shared with
// SharedPrefs, BoostTimeUtils, CoolDownState and the settings classes of this package. A missing
// key gives the caller's default.
package com.turbo.global.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefUtils {

    static final String PREFS_NAME = "turbo_global_prefs";

    private SharedPrefUtils() {
    }

    // CoreService writes here from the monitor process, so each access reloads a file changed there.
    @SuppressWarnings("deprecation")
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
