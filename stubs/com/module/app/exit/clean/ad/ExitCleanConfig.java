// Stand-in for the exit-clean module's config: every getter returns the caller's default.
package com.module.app.exit.clean.ad;

import android.content.Context;

import org.galvalor.stark.config.ModuleConfig;

public class ExitCleanConfig extends ModuleConfig {
    private static ExitCleanConfig instance;

    private ExitCleanConfig(Context context) {
        super(context);
    }

    public static synchronized ExitCleanConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ExitCleanConfig(context);
        }
        return instance;
    }
}
