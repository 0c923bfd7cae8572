// Replacement for the boost library's process killer: "kill" and "stop" both end the given
// packages' background processes (ActivityManager.killBackgroundProcesses), on the calling thread.
package com.apus.boost.process;

import android.content.Context;

import com.ultron.rv3.model.KillConfig;
import com.ultron.rv3.model.MemoryState;

import java.util.List;

public class ProcessKiller {

    private final com.apus.booster.process.ProcessKiller killer;

    public ProcessKiller(Context context) {
        killer = new com.apus.booster.process.ProcessKiller(context);
    }

    public void killAutoStart(List<String> packages) {
        killer.killSystemPackages(packages);
    }

    public void killProcesses(List<String> packages) {
        killer.killSystemPackages(packages);
    }

    public void killProcesses(List<String> packages, KillConfig config) {
        killer.killSystemPackages(packages);
    }

    public void stopProcesses(List<String> packages, MemoryState state) {
        killer.killSystemPackages(packages);
    }

    public void killPackage(String pkg) {
        killer.killPackage(pkg);
    }

    public void killProcess(String pkg) {
        killer.killPackage(pkg);
    }
}
