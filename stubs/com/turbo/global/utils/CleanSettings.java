// Replacement for the turbo library's clean settings: the same switch and memory-usage value as
// BoostSettings.
package com.turbo.global.utils;

import android.content.Context;

public final class CleanSettings {

    private CleanSettings() {
    }

    public static boolean isCleanEnabled(Context context) {
        return BoostSettings.isBoostEnabled(context);
    }

    public static void saveMemoryRatio(Context context, float ratio) {
        BoostUtils.saveMemoryUsage(context, ratio);
    }
}
