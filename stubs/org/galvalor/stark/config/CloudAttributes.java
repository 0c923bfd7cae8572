// Stand-in for the ad modules' remote config: no remote values are fetched, so every getter
// returns the caller's default.
package org.galvalor.stark.config;

import android.content.Context;

public class CloudAttributes {

    public int getInt(Context context, String key, int def) {
        return def;
    }

    public long getLong(Context context, String key, long def) {
        return def;
    }

    public float getFloat(Context context, String key, float def) {
        return def;
    }

    public String getString(Context context, String key, String def) {
        return def;
    }
}
