// Stand-in for the ad SDK's config: every getter returns the caller's default.
package com.valtaza.ads;

import android.content.Context;

import org.galvalor.stark.config.CloudAttributes;
import org.galvalor.stark.config.ModuleConfig;

public class StarkAdConfig extends ModuleConfig {
    private static StarkAdConfig instance;

    public final CloudAttributes remoteConfig = cloudAttributes;

    private StarkAdConfig(Context context) {
        super(context);
    }

    public static synchronized StarkAdConfig getInstance(Context context) {
        if (instance == null) {
            instance = new StarkAdConfig(context);
        }
        return instance;
    }
}
