/*
 * Reads the setting as a string and treats only the exact text "true" as on; any other stored
 * value means off.
 */
package org.galvalor.sdk.utils;

import android.content.Context;

import com.cydanex.taskmanager.SettingsPrefs;

/**
 * The user's on/off switch for the charging locker: the "charging_locker_enable" setting, which
 * the settings screen writes and shows ON while nothing is stored.
 */
public final class LockerUtils {

    public static boolean isLockerEnabled(Context context) {
        return "true".equals(SettingsPrefs.get(context, "charging_locker_enable", "true"));
    }
}
