// Replacement for the turbo library's boost settings: the notification card's clean switch (on
// unless stored off) and the stored memory-usage value.
package com.turbo.global.utils;

import android.content.Context;

public final class BoostSettings {

    static final String KEY_CLEAN_ENABLED = "card_clean_enabled";

    private BoostSettings() {
    }

    public static boolean isBoostEnabled(Context context) {
        return SharedPrefUtils.getBoolean(context, KEY_CLEAN_ENABLED, true);
    }

    public static void setBoostValue(Context context, float value) {
        BoostUtils.saveMemoryUsage(context, value);
    }
}
