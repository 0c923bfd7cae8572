// Replacement for the task manager's scan used by one-tap clean: the same scan as ProcessScanner,
// delivered to its own callback shape on the main looper after start() has returned.
package com.apus.taskmanager.processclear;

import android.content.Context;

import java.util.List;

public class LoadProcessManager {

    public interface ScanCallback {
        /** heapSize is the total memory of the list, in KB. The list is never null. */
        void onScanFinished(long heapSize, List<ProcessRunningInfo> clearList);

        void onScanning(String pkg);
    }

    private final ProcessScanner scanner;

    public LoadProcessManager(Context context, final ScanCallback callback) {
        scanner = new ProcessScanner(context, new ProcessScanner.Callback() {
            @Override
            public void onScanFinished(long ram, List<ProcessRunningInfo> list) {
                callback.onScanFinished(ram, list);
            }
        });
    }

    public void start() {
        scanner.start();
    }
}
