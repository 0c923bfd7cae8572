// Replacement for the Rx helper's set-up: keeps the context it is given; a later call replaces it.
package com.rommel.rx;

import android.content.Context;

public class Rx {

    private static volatile Context context;

    /**
     * The first call comes from attachBaseContext with the base context, whose application context
     * is still null then, so the context is kept as given.
     */
    public static void init(Context ctx) {
        context = ctx;
    }
}
