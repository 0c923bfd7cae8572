// Stand-in for the integration layer's remote config: there is no server, so every lookup gives
// the caller's default.
package com.integration;

import android.content.Context;

public class RemoteConfig {

    private static RemoteConfig instance;

    public static synchronized RemoteConfig getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return defValue;
    }
}
