// Stand-in for the process library's ad tracker: keeps no record of the interstitial ads shown.
package com.apusapps.plus.process;

public final class AdActivityTracker {

    private AdActivityTracker() {
    }

    public static void onAdShown(Integer key) {
    }

    public static void onAdClosed(Integer key, String packageName) {
    }
}
