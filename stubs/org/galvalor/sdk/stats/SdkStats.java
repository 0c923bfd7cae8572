// Stand-in for the locker SDK's stats: sends nothing and counts nothing.
package org.galvalor.sdk.stats;

public final class SdkStats {

    private SdkStats() {
    }

    public static void log(int eventId) {
    }
}
