/*
 * Offers an init hook that takes the Application; its body is empty, so calling it has no effect.
 */
package com.cydanex.app;

import android.app.Application;

/**
 * Start-up hook of the stats; the stats record and send nothing, so it has nothing to prepare.
 */
public final class StatsInitializer {

    public static void init(Application app) {
    }
}
