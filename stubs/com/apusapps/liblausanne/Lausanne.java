// Stand-in for an SDK's init in the monitor process: keeps the context and version, starts nothing.
package com.apusapps.liblausanne;

import android.content.Context;

public final class Lausanne {

    private static Context context;
    private static String version;

    private Lausanne() {
    }

    public static void init(Context context, String version) {
        Lausanne.context = context.getApplicationContext();
        Lausanne.version = version;
    }
}
