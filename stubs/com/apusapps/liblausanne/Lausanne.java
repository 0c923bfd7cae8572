// Stand-in for an SDK's init in the monitor process: keeps nothing, starts nothing.
package com.apusapps.liblausanne;

import android.content.Context;

public final class Lausanne {

    private Lausanne() {
    }

    public static void init(Context context, String version) {
    }
}
