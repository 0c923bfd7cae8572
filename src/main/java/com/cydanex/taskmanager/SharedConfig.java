/*
 * Forwards getString and putString to SettingsPrefs, so both classes use the same file and the
 * locker default applies here too.
 */
package com.cydanex.taskmanager;

import android.content.Context;

/**
 * Another name for the SettingsPrefs store.
 */
public final class SharedConfig {

    public static String getString(Context context, String key, String def) {
        return SettingsPrefs.get(context, key, def);
    }

    public static void putString(Context context, String key, String value) {
        SettingsPrefs.put(context, key, value);
    }
}
