// Stand-in for the shuffle module's callback holder: the app sets it, the module reads it. It may
// be null.
package com.freeswipe.shuffle.ads;

public class ShuffleAdCallbacks {
    public static ShuffleAdCallback callback;
}
