/*
 * Delegates with no extra condition, so any change to LockerUtils changes this result too.
 */
package org.galvalor.sdk.utils;

import android.content.Context;

/**
 * Availability of the charging locker, the same check as {@link LockerUtils#isLockerEnabled}.
 */
public final class SdkUtils {

    public static boolean isAvailable(Context context) {
        return LockerUtils.isLockerEnabled(context);
    }
}
