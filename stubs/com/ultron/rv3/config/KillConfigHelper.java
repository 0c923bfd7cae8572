// Stand-in for the kill engine's config reader: the default config, never in force-home mode.
package com.ultron.rv3.config;

import android.content.Context;

import com.ultron.rv3.model.KillConfig;

public class KillConfigHelper {

    public static KillConfig getConfig(Context context) {
        return new KillConfig();
    }

    /**
     * False: without the engine there is no force-home mode, so the counted total stands.
     */
    public static boolean isForceHome(Context context, KillConfig config) {
        return false;
    }
}
