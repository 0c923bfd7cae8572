// Replacement for the boost library's cleaner used by the CPU cooler: ends the given packages'
// background processes (ActivityManager.killBackgroundProcesses), on the calling thread.
package com.apus.boost.clean;

import android.content.Context;

import com.apus.booster.process.ProcessKiller;
import com.ultron.rv3.model.BoostConfig;

import java.util.List;

public class ProcessCleaner {

    private final ProcessKiller killer;

    public ProcessCleaner(Context context) {
        killer = new ProcessKiller(context);
    }

    public void killLockedPackages(List<String> packages) {
        killer.killSystemPackages(packages);
    }

    public void killPackages(List<String> packages, BoostConfig config) {
        killer.killSystemPackages(packages);
    }

    public void killPackage(String pkg) {
        killer.killPackage(pkg);
    }
}
