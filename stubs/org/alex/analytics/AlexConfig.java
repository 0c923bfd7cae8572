// Stand-in for the analytics library's switches: none is kept, nothing is sent.
package org.alex.analytics;

public final class AlexConfig {

    private AlexConfig() {
    }

    public static void setSwitch(AlexSwitch which, boolean on) {
    }
}
