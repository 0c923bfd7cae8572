// Replacement for the launcher's list of CPU-hungry apps: the running apps (not this one) whose CPU
// time (utime + stime in /proc/<pid>/stat) since their baseline is at least BUSY_SHARE of one CPU
// over the time passed since that baseline. The baseline is the process's start, or the last reset().
package com.apusapps.launcher.cpu;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.apusapps.launcher.app.GlobalContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CpuConsumingApps {

    /** The folder that holds uptime and <pid>/stat; a run can point it at files it writes. */
    public static File procRoot = new File("/proc");
    /** A share of one CPU at or above this is busy. */
    private static final float BUSY_SHARE = 0.1f;
    /** The kernel's clock ticks a second (USER_HZ), the unit of the stat times. */
    private static final int TICKS_PER_SECOND = 100;

    /** "pid:start tick" to {CPU ticks, uptime ticks} at the last reset(). */
    private static final Map<String, long[]> baselines = new HashMap<>();

    private CpuConsumingApps() {
    }

    /** The busy packages, busiest first, or null when none is. */
    public static synchronized List<String> getPackages() {
        long now = uptimeTicks();
        if (now < 0) {
            return null;
        }
        final Map<String, Float> shares = new HashMap<>();
        for (RunningAppProcessInfo process : runningApps()) {
            long[] stat = readStat(process.pid);
            if (stat == null) {
                continue;
            }
            long[] base = baselines.get(process.pid + ":" + stat[1]);
            if (base == null) {
                base = new long[]{0, stat[1]};
            }
            if (now <= base[1]) {
                continue;
            }
            float share = (stat[0] - base[0]) / (float) (now - base[1]);
            if (share >= BUSY_SHARE) {
                for (String pkg : process.pkgList) {
                    Float known = shares.get(pkg);
                    shares.put(pkg, known == null ? share : Math.max(known, share));
                }
            }
        }
        if (shares.isEmpty()) {
            return null;
        }
        List<String> packages = new ArrayList<>(shares.keySet());
        Collections.sort(packages, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Float.compare(shares.get(b), shares.get(a));
            }
        });
        return packages;
    }

    /** Takes the CPU times now as the new baseline, so apps are measured afresh. */
    public static synchronized void reset() {
        baselines.clear();
        long now = uptimeTicks();
        if (now < 0) {
            return;
        }
        for (RunningAppProcessInfo process : runningApps()) {
            long[] stat = readStat(process.pid);
            if (stat != null) {
                baselines.put(process.pid + ":" + stat[1], new long[]{stat[0], now});
            }
        }
    }

    /** The running app processes other than this app's. */
    private static List<RunningAppProcessInfo> runningApps() {
        Context context = GlobalContext.context;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> apps = new ArrayList<>();
        List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (RunningAppProcessInfo process : processes) {
                if (process.pkgList != null
                        && !Arrays.asList(process.pkgList).contains(context.getPackageName())) {
                    apps.add(process);
                }
            }
        }
        return apps;
    }

    /** Seconds since boot in ticks, from /proc/uptime; -1 when it can't be read. */
    private static long uptimeTicks() {
        String line = readLine(new File(procRoot, "uptime"));
        try {
            return line == null ? -1 : (long) (Double.parseDouble(line.split(" ")[0]) * TICKS_PER_SECOND);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** {utime + stime, start time} in ticks from /proc/<pid>/stat; null when it can't be read. */
    private static long[] readStat(int pid) {
        String line = readLine(new File(procRoot, pid + "/stat"));
        if (line == null) {
            return null;
        }
        // The fields after the name, which stands in parentheses and may hold spaces: the state
        // is field 3, utime 14, stime 15 and the start time 22.
        try {
            String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
            return new long[]{Long.parseLong(fields[11]) + Long.parseLong(fields[12]),
                    Long.parseLong(fields[19])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String readLine(File file) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                return reader.readLine();
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
