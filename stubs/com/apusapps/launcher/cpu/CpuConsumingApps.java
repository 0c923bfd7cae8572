// Replacement for the launcher's list of CPU-hungry apps: a process-wide holder of the packages
// found to use much CPU, cleared by reset().
package com.apusapps.launcher.cpu;

import java.util.ArrayList;
import java.util.List;

public final class CpuConsumingApps {

    private static final List<String> packages = new ArrayList<>();

    private CpuConsumingApps() {
    }

    /** A copy of the packages, or null when none is held. */
    public static synchronized List<String> getPackages() {
        return packages.isEmpty() ? null : new ArrayList<>(packages);
    }

    public static synchronized void reset() {
        packages.clear();
    }
}
