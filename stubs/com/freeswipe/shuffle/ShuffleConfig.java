// Stand-in for the shuffle module's config: every getter returns the caller's default.
package com.freeswipe.shuffle;

import android.content.Context;

import org.galvalor.stark.config.ModuleConfig;

public class ShuffleConfig extends ModuleConfig {
    private static ShuffleConfig instance;

    private ShuffleConfig(Context context) {
        super(context);
    }

    public static synchronized ShuffleConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ShuffleConfig(context);
        }
        return instance;
    }
}
