// Replacement for the turbo library's check for the deep (accessibility-driven) boost: the device
// must support it and have accessibility settings to turn it on.
package com.turbo.global.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.cydanex.monitor.AccessibilityUtils;

public final class TurboBoostUtils {

    private TurboBoostUtils() {
    }

    public static boolean isAvailable(Context context) {
        return AccessibilityUtils.isSupported()
                && new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).resolveActivity(context.getPackageManager()) != null;
    }
}
