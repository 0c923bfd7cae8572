// Replacement for the turbo library's int preferences: the same store as SharedPrefUtils.
package com.turbo.global.utils;

import android.content.Context;

public final class SharedPrefs {

    private SharedPrefs() {
    }

    public static int getInt(Context context, String key, int def) {
        return SharedPrefUtils.getInt(context, key, def);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPrefUtils.putInt(context, key, value);
    }
}
