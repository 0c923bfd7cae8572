// Stand-in for the ad SDK's stat sink: it keeps the app's listener; the stand-in SDK has no
// events of its own to send.
package org.galvalor.stark.stat;

import android.os.Bundle;

public class StarkStats {
    private static Listener listener;

    public interface Listener {
        void onEvent(int eid, Bundle params);
    }

    public static void setListener(Listener l) {
        listener = l;
    }
}
