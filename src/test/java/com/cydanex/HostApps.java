/*
 * Stands in for ActivityManager in tests and acts as a fake device that lives for the whole
 * process. run installs a package in the shadow package manager and, when memory is positive, adds
 * a background process whose pid maps to its memory in kilobytes. getRunningAppProcesses hands out
 * copies of that list, getProcessMemoryInfo answers from the pid map, and killBackgroundProcesses
 * records each package in KILLED. All state is static, so forThisTest wipes it whenever the
 * current Application differs from the one recorded at the last clear.
 */
package com.cydanex;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device state the app reads, set as a test or the start sets it: installed apps and running
 * processes with their memory (the host answers no per-process memory, so this shadow does), and
 * the packages killed.
 * Use with @Config(shadows = HostApps.class).
 */
@Implements(ActivityManager.class)
public class HostApps extends ShadowActivityManager {
    private static final Map<Integer, Integer> PSS_KB = new HashMap<>();
    private static final List<RunningAppProcessInfo> RUNNING = new ArrayList<>();
    /** The packages the app asked the host to kill, in order. */
    public static final List<String> KILLED = Collections.synchronizedList(new ArrayList<String>());
    /**
     * The Application that was current at the last clear, compared by identity to notice that a
     * new test has begun.
     */
    private static Object owner;

    @Resetter
    public static void clear() {
        PSS_KB.clear();
        RUNNING.clear();
        KILLED.clear();
        // Recording the current Application here stops forThisTest from clearing again within the
        // same test.
        owner = RuntimeEnvironment.getApplication();
    }

    /** Each test starts on a device with nothing running (its Application is a new one). */
    private static void forThisTest() {
        if (owner != RuntimeEnvironment.getApplication()) {
            clear();
        }
    }

    /** Installs an app and, when memoryKb is positive, runs it as a background process. */
    public static void run(String pkg, String label, int memoryKb, boolean system) {
        forThisTest();
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        app.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        shadowOf(context.getPackageManager()).installPackage(info);
        if (memoryKb > 0) {
            // Pids start at 1000 and follow the list size, so three runs give 1000, 1001 and 1002;
            // after a clear the numbering starts again at 1000.
            RunningAppProcessInfo process = new RunningAppProcessInfo(pkg, 1000 + RUNNING.size(), new String[]{pkg});
            process.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            RUNNING.add(process);
            PSS_KB.put(process.pid, memoryKb);
        }
    }

    @Implementation
    @Override
    protected List<RunningAppProcessInfo> getRunningAppProcesses() {
        forThisTest();
        // A copy, so a caller that sorts or removes entries leaves the fake device's list
        // unchanged.
        return new ArrayList<>(RUNNING);
    }

    @Implementation
    @Override
    protected void killBackgroundProcesses(String pkg) {
        // Recorded before the shadow's own handling; KILLED is a synchronized list that locks on
        // itself, so a test holding that lock blocks a killing thread at this line.
        KILLED.add(pkg);
        super.killBackgroundProcesses(pkg);
    }

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] result = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            result[i] = new Debug.MemoryInfo();
            Integer kb = PSS_KB.get(pids[i]);
            // Only otherPss is set; every requested pid gets its own entry in the same order, and
            // a pid never given to run answers 0.
            result[i].otherPss = kb == null ? 0 : kb;
        }
        return result;
    }
}
