// Stand-in for the stat SDK: keeps the stat listener; the SDK itself emits no events.
package com.tools.athene;

import com.tools.athene.stat.AtheneStatListener;

public class AtheneSdk {

    private static volatile AtheneStatListener statListener;

    public static void setStatListener(AtheneStatListener listener) {
        statListener = listener;
    }
}
