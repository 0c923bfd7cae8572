// Replacement for the call-show module's preferences: one private SharedPreferences file.
package org.enceladus.callshow.module;

import android.content.Context;
import android.content.SharedPreferences;

public final class CallShowPrefs {

    private static final String PREFS_NAME = "call_show_prefs";

    private CallShowPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
