// Stand-in for the logic library's starter in the main process: keeps the context, starts nothing.
package org.guru.common;

import android.content.Context;

public final class GuruStarter {

    private static Context context;

    private GuruStarter() {
    }

    public static void start(String tag, Context appContext) {
        context = appContext;
    }
}
