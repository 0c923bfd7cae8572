// Stand-in base of the ad modules' config objects: the local getters return the caller's default,
// and cloudAttributes is the remote layer, which does the same.
package org.galvalor.stark.config;

import android.content.Context;

public class ModuleConfig {
    public final Context context;
    public final CloudAttributes cloudAttributes = new CloudAttributes();

    protected ModuleConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public int getInt(String key, int def) {
        return def;
    }

    public long getLong(String key, long def) {
        return def;
    }

    public float getFloat(String key, float def) {
        return def;
    }

    public String getString(String key, String def) {
        return def;
    }
}
