// Stand-in for the back-surprise module's config: every getter returns the caller's default, and
// the module itself is switched on.
package org.enceladus.back.surprise.module;

import android.content.Context;

import org.galvalor.stark.config.ModuleConfig;

public class SurpriseConfig extends ModuleConfig {
    private static SurpriseConfig instance;

    private SurpriseConfig(Context context) {
        super(context);
    }

    public static synchronized SurpriseConfig getInstance(Context context) {
        if (instance == null) {
            instance = new SurpriseConfig(context);
        }
        return instance;
    }

    /** No remote switch is fetched, so the module stays on. */
    public boolean isEnabled() {
        return true;
    }
}
