// Stand-in for the remote config client: no remote config is fetched, so every read answers the
// caller's default.
package com.remote.config.core;

import android.content.Context;

public class RemoteConfig {

    public static float getFloat(Context context, String section, String key, float defValue) {
        return defValue;
    }
}
