// Stand-in for the logic library's starter in the main process: keeps nothing, starts nothing.
package org.guru.common;

import android.content.Context;

public final class GuruStarter {

    private GuruStarter() {
    }

    public static void start(String tag, Context appContext) {
    }
}
