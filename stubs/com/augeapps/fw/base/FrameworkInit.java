// Replacement for the framework's set-up: keeps the application context; repeated calls change nothing.
package com.augeapps.fw.base;

import android.content.Context;

public class FrameworkInit {

    private static volatile Context context;

    public static void init(Context ctx) {
        if (context == null) {
            Context app = ctx.getApplicationContext();
            context = app != null ? app : ctx;
        }
    }
}
