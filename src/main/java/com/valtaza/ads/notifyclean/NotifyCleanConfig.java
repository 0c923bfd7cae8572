// Stand-in for the notification clean card's remote config: every lookup returns the caller's default.
package com.valtaza.ads.notifyclean;

import android.content.Context;

/**
 * Config of the notification clean card. There is no remote config, so each getter returns the
 * default it is given.
 */
public class NotifyCleanConfig {

    private static NotifyCleanConfig instance;

    public Context context;
    /**
     * Built with the config; its getInt returns the default for any key.
     */
    public RemoteConfig remoteConfig = new RemoteConfig();

    private NotifyCleanConfig(Context context) {
        // Keeps the application context, since the instance lives as long as the process.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used.
     */
    public static synchronized NotifyCleanConfig getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyCleanConfig(context);
        }
        return instance;
    }

    public int getInt(String key, int def) {
        // The key is never read, so getInt("x", 5) returns 5.
        return def;
    }

    /**
     * Values pushed by the server under obfuscated keys; none are ever pushed.
     */
    public static class RemoteConfig {
        public int getInt(Context context, String key, int def) {
            return def;
        }
    }
}
