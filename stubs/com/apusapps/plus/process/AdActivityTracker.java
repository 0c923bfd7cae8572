// Stand-in for the process library's ad tracker: remembers which interstitial ads are showing,
// keyed by the ad class's hash code. Nothing reads it back.
package com.apusapps.plus.process;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AdActivityTracker {

    private static final Set<Integer> shown = Collections.synchronizedSet(new HashSet<Integer>());

    private AdActivityTracker() {
    }

    public static void onAdShown(Integer key) {
        shown.add(key);
    }

    public static void onAdClosed(Integer key, String packageName) {
        shown.remove(key);
    }
}
