// Stand-in for the remote config client: no remote config is fetched, so every read answers the
// caller's default.
package com.cloud.config.store;

import android.content.Context;

public class CloudConfig {

    public static float getFloat(Context context, String section, String key, float defValue) {
        return defValue;
    }
}
