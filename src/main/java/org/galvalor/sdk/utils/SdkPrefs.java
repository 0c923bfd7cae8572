/*
 * Reads go straight to the "smartlocker_pre" file, while writes go through PreferenceHelper;
 * getInt returns defValue when the key is missing.
 */
package org.galvalor.sdk.utils;

import android.content.Context;

/**
 * The locker SDK's preferences, in the same "smartlocker_pre" file as PreferenceHelper.
 */
public final class SdkPrefs {

    public static int getInt(Context ctx, String key, int defValue) {
        return ctx.getSharedPreferences("smartlocker_pre", Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void putInt(Context ctx, String key, int value) {
        PreferenceHelper.putInt(ctx, key, value);
    }

    public static void putLong(Context ctx, String key, long value) {
        PreferenceHelper.putLong(ctx, key, value);
    }
}
