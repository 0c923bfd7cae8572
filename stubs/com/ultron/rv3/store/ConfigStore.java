// Stand-in for the kill engine's config store: never restricted, so the app's own turbo-boost rules decide.
package com.ultron.rv3.store;

import android.content.Context;

import com.ultron.rv3.model.Config;

public class ConfigStore {

    public static Config getConfig(Context context) {
        return new Config();
    }

    public static boolean isRestricted(Context context, Config config) {
        return false;
    }
}
