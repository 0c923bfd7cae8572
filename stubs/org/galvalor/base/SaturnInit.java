// Stand-in for an SDK's init at start-up: keeps nothing, starts nothing.
package org.galvalor.base;

import android.content.Context;

public final class SaturnInit {

    private SaturnInit() {
    }

    public static void init(Context context) {
    }
}
