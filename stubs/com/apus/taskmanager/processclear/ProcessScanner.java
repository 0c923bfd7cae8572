// Replacement for the task manager's process scanner: lists the running apps from ActivityManager,
// one entry per package, off the main thread, and hands the list and its total memory (KB) to the
// callback on the main looper after start() has returned.
package com.apus.taskmanager.processclear;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.apus.booster.task.TaskExecutors;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProcessScanner {

    /**
     * Scan callback. Only onScanFinished must be written; the progress methods do nothing unless
     * overridden.
     */
    public static abstract class Callback {
        /** ram is the sum of the entries' memory, in KB. The list is never null. */
        public abstract void onScanFinished(long ram, List<ProcessRunningInfo> list);

        public void onScanning(String name) {
        }

        public void onProcessFound(String name) {
        }
    }

    /** The same callback, with the progress method under a third name. */
    public static abstract class ScanCallback extends Callback {
        public void onScanProgress(String pkg) {
        }
    }

    private final Context context;
    private final Callback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ProcessScanner(Context context, Callback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public void start() {
        TaskExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<ProcessRunningInfo> list = scan(context);
                long total = 0;
                for (ProcessRunningInfo info : list) {
                    total += info.memory;
                }
                final long ram = total;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanFinished(ram, list);
                    }
                });
            }
        });
    }

    public void startScan() {
        start();
    }

    /**
     * The running packages, without this app and the persistent core processes (system server,
     * phone and the like). A process's memory counts once, for the first package it hosts.
     */
    private static List<ProcessRunningInfo> scan(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        Map<String, ProcessRunningInfo> packages = new LinkedHashMap<>();
        if (processes == null || processes.isEmpty()) {
            return new ArrayList<>();
        }
        int[] pids = new int[processes.size()];
        for (int i = 0; i < pids.length; i++) {
            pids[i] = processes.get(i).pid;
        }
        Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(pids);
        for (int i = 0; i < pids.length; i++) {
            RunningAppProcessInfo process = processes.get(i);
            String[] names = process.pkgList;
            if ((names == null || names.length == 0) && process.processName != null) {
                names = new String[]{process.processName.split(":")[0]};
            }
            if (names == null) {
                continue;
            }
            int pss = memory != null && i < memory.length && memory[i] != null ? memory[i].getTotalPss() : 0;
            for (int j = 0; j < names.length; j++) {
                String name = names[j];
                if (name == null || name.equals(context.getPackageName())) {
                    continue;
                }
                ProcessRunningInfo info = packages.get(name);
                if (info == null) {
                    int flags = 0;
                    try {
                        flags = pm.getApplicationInfo(name, 0).flags;
                    } catch (PackageManager.NameNotFoundException e) {
                        // Not an installed package: counted as an ordinary app.
                    }
                    if ((flags & ApplicationInfo.FLAG_PERSISTENT) != 0) {
                        continue;
                    }
                    info = new ProcessRunningInfo(name);
                    info.system = (flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    info.importance = process.importance;
                    packages.put(name, info);
                }
                if (j == 0) {
                    info.memory += pss;
                    info.memorySize = info.memory;
                }
                info.importance = Math.min(info.importance, process.importance);
            }
        }
        return new ArrayList<>(packages.values());
    }
}
