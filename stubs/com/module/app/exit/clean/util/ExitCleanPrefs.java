// Replacement for the exit-clean module's preferences, kept in the module's file
// "exit_clean_shared_prefs". A key never written reads as 0.
package com.module.app.exit.clean.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.module.app.exit.clean.ExitCleanSettings;

public class ExitCleanPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(ExitCleanSettings.PREFS, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
