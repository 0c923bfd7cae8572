// Replacement for the exit-clean module's switch: the user setting that SettingActivity writes to
// "exit_clean_shared_prefs" / "sp_key_exit_clean_enable". A switch never written is on.
package com.module.app.exit.clean;

import android.content.Context;

public class ExitCleanSettings {
    public static final String PREFS = "exit_clean_shared_prefs";
    private static final String KEY_ENABLE = "sp_key_exit_clean_enable";

    /** The start state of the settings switch. */
    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLE, true);
    }

    /** Gates the back-press feature: the same user switch. */
    public static boolean isExitCleanEnabled(Context context) {
        return isEnabled(context);
    }

    /** The module's ad part follows the same switch; it has no setting of its own. */
    public static boolean isAdEnabled(Context context) {
        return isEnabled(context);
    }
}
