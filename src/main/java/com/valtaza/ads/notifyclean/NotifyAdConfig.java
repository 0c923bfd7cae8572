// Stand-in for the notification ad's remote config: every lookup returns the caller's default.
package com.valtaza.ads.notifyclean;

import android.content.Context;

/**
 * Config of the notification ad page. There is no remote config, so each getter returns the
 * default it is given.
 */
public class NotifyAdConfig {

    private static NotifyAdConfig instance;

    public Context context;
    /**
     * Built with the config; its readInt also returns the default it is given.
     */
    public PropStore propStore = new PropStore();

    private NotifyAdConfig(Context context) {
        // Keeps the application context, since the instance lives as long as the process.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later ones are ignored.
     */
    public static synchronized NotifyAdConfig getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyAdConfig(context);
        }
        return instance;
    }

    public int getInt(String key, int def) {
        // The key is never read: getInt("x", 5) returns 5 for any key.
        return def;
    }

    public String getString(String key, String def) {
        return def;
    }

    /**
     * Values pushed by the server under obfuscated keys; none are ever pushed.
     */
    public static class PropStore {
        public int readInt(Context context, String key, int def) {
            return def;
        }
    }
}
