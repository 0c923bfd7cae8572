/*
 * Wraps one string-valued preferences file with get, put, a putString alias for put, and a lazily
 * made Binder kept for the life of the process. Every call reopens the file through prefs. With
 * MODE_MULTI_PROCESS, that reopening makes the system reload the file when another process has
 * changed it.
 */
package com.cydanex.taskmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

/**
 * The app's string settings, such as "charging_locker_enable" ("true"/"false"). SharedConfig is
 * the same store. The file is opened for several processes, so a value written in the UI process
 * is read afresh in the monitor process.
 */
public final class SettingsPrefs {

    private static final String PREFS_NAME = "settings_prefs";

    /**
     * The locker flag is on until something is stored, whatever default a caller passes, so the
     * settings switch, the smart-lock menu item and the locker itself agree.
     */
    private static final String KEY_LOCKER = "charging_locker_enable";

    private static Binder binder;

    public static String get(Context context, String key, String def) {
        return prefs(context).getString(key, KEY_LOCKER.equals(key) ? "true" : def);
    }

    public static void put(Context context, String key, String value) {
        // apply writes to disk asynchronously, so a read in another process straight after may
        // still see the old value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    /**
     * The binder under the BinderManager key "cloud_config"; nothing transacts on it.
     */
    public static synchronized IBinder getBinder(Context context) {
        // synchronized keeps two first callers from creating two binders. The context argument is
        // not used.
        if (binder == null) {
            binder = new Binder();
        }
        return binder;
    }

    @SuppressWarnings("deprecation")
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
    }
}
