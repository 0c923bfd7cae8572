// Stand-in for the analytics library's switches: kept in memory, nothing is sent.
package org.alex.analytics;

import java.util.EnumMap;
import java.util.Map;

public final class AlexConfig {

    private static final Map<AlexSwitch, Boolean> switches = new EnumMap<AlexSwitch, Boolean>(AlexSwitch.class);

    private AlexConfig() {
    }

    public static synchronized void setSwitch(AlexSwitch which, boolean on) {
        switches.put(which, on);
    }
}
