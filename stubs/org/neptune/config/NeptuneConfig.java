// Stand-in for the remote config: there is no server, so every lookup gives the caller's default.
package org.neptune.config;

import android.content.Context;

public final class NeptuneConfig {

    private NeptuneConfig() {
    }

    public static String getString(Context context, String key, String defValue) {
        return defValue;
    }

    public static long getLong(Context context, String key, long defValue) {
        return defValue;
    }

    public static int getInt(Context context, String key, int defValue) {
        return defValue;
    }

    public static double getDouble(Context context, String key, double defValue) {
        return defValue;
    }
}
