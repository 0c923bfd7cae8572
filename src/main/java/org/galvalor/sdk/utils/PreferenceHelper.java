/*
 * Typed get and put wrappers around the private smartlocker_pre preferences file, the same file
 * LauncherPromotionHelper also edits directly. Writes use apply, so a value can be read back at
 * once while the disk write finishes in the background. Missing int keys read as 0 and missing
 * booleans as false, while getLong takes the caller's default.
 */
package org.galvalor.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
    
    // INT
    public static void putInt(Context ctx, String key, int value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("smartlocker_pre", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }
    public static int getInt(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences("smartlocker_pre", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    // BOOLEAN
    public static void putBoolean(Context ctx, String key, boolean value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("smartlocker_pre", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    public static boolean getBoolean(Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences("smartlocker_pre", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    //Long
    public static void putLong(Context ctx, String key, long value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("smartlocker_pre", Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }
    public static long getLong(Context ctx, String key, long defValue) {
        SharedPreferences prefs = ctx.getSharedPreferences("smartlocker_pre", Context.MODE_PRIVATE);
        return prefs.getLong(key, defValue);
    }
}
