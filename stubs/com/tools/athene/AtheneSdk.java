// Stand-in for the stat SDK: does not keep the stat listener; the SDK itself emits no events.
package com.tools.athene;

import com.tools.athene.stat.AtheneStatListener;

public class AtheneSdk {

    public static void setStatListener(AtheneStatListener listener) {
    }
}
