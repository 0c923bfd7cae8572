// Replacement for the launcher library's global context: the application context, set by the
// application in every process.
package com.apusapps.launcher.app;

import android.content.Context;

public final class GlobalContext {

    public static Context context;

    private GlobalContext() {
    }
}
