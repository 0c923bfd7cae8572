// Stand-in for the kill engine's activation state: no engine, so it is never active and the app's
// own accessibility rules decide.
package com.ultron.rv3.core;

import android.content.Context;

import com.ultron.rv3.model.UltronConfig;

public class UltronManager {

    public static UltronConfig loadConfig(Context context) {
        return new UltronConfig();
    }

    public static boolean isActive(Context context, UltronConfig config) {
        return false;
    }
}
