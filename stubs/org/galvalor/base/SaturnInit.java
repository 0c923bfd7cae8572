// Stand-in for an SDK's init at start-up: keeps the application context, starts nothing.
package org.galvalor.base;

import android.content.Context;

public final class SaturnInit {

    private static Context context;

    private SaturnInit() {
    }

    public static void init(Context context) {
        SaturnInit.context = context;
    }
}
