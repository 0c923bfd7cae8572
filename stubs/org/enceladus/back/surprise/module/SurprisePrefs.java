// Replacement for the back-surprise module's preferences, kept in its own private file. A key
// never written reads as 0.
package org.enceladus.back.surprise.module;

import android.content.Context;
import android.content.SharedPreferences;

public class SurprisePrefs {
    private static final String PREFS = "back_surprise_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
