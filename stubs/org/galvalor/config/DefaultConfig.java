// Stand-in for the bundled defaults of the ad config: no key has a bundled value, so every lookup
// gives "" (no ad sources, so no ad).
package org.galvalor.config;

import android.content.Context;

public class DefaultConfig {

    private static DefaultConfig instance;

    public static synchronized DefaultConfig getInstance(Context context) {
        if (instance == null) {
            instance = new DefaultConfig();
        }
        return instance;
    }

    public String getString(String key) {
        return "";
    }
}
