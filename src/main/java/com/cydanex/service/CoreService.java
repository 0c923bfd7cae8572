/*
 * Runs two jobs on one HandlerThread that lives from onCreate to onDestroy: rebuilding a text
 * index of the files on shared storage, and clearing the stored last-boost time. onStartCommand
 * only routes the intent's action to a Runnable posted on that thread. Jobs therefore run one at a
 * time, in arrival order, and never on the main thread. START_STICKY asks the system to recreate
 * the service after it is killed.
 */
package com.cydanex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.turbo.global.utils.SharedPrefUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The long-lived background service, kept alive by the account daemon. It handles two actions on
 * its own worker thread and ignores any other intent, including the null one of a sticky restart.
 */
public class CoreService extends Service {

    /**
     * These are the only actions onStartCommand acts on. Any other action posts nothing.
     */
    public static final String ACTION_INDEX_FILES = "action_index_files";
    public static final String ACTION_REFRESH_KILL = "com.apusapps.tools.booster.CUGD";

    // Directories deeper than this below the storage root are not indexed.
    private static final int MAX_DEPTH = 8;

    /**
     * Both are created in onCreate, which the system runs before any onStartCommand, so posting
     * never meets a null handler.
     */
    private HandlerThread workerThread;
    private Handler workerHandler;

    private final Runnable indexTask = new Runnable() {
        @Override
        public void run() {
            indexFiles();
        }
    };

    private final Runnable refreshKillTask = new Runnable() {
        @Override
        public void run() {
            // Clears the last boost time, so the next scan offers every app for killing again, the
            // same reset that widget and shortcut launches make.
            SharedPrefUtils.putLong(getApplicationContext(), "last_boost_success_time", -1L);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        workerThread = new HandlerThread("core_service");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_INDEX_FILES.equals(action)) {
            // A request that is still queued covers this one.
            workerHandler.removeCallbacks(indexTask);
            workerHandler.post(indexTask);
        } else if (ACTION_REFRESH_KILL.equals(action)) {
            workerHandler.post(refreshKillTask);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quit drops tasks still queued. An index walk that has already started runs until
        // indexDir returns.
        workerThread.quit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Writes "path TAB size TAB lastModified" for every file on the shared storage to
     * files/file_index.txt, for the junk scanner. The new index replaces the old one only when
     * complete.
     */
    void indexFiles() {
        // Without mounted storage nothing is written and the previous index file stays as it was.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        File index = new File(getFilesDir(), "file_index.txt");
        File temp = new File(getFilesDir(), "file_index.tmp");
        // Only opening the FileWriter can throw here, because PrintWriter records write errors
        // instead of throwing. In that case the temp file is removed and the old index is kept.
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(temp));
            try {
                indexDir(Environment.getExternalStorageDirectory(), 0, writer);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            temp.delete();
            return;
        }
        // The temp file takes the index's name only after the whole walk has been written and
        // closed.
        temp.renameTo(index);
    }

    /**
     * Walks dir depth-first and writes one line per file. The root is depth 0, so with MAX_DEPTH
     * 8, files in directories eight levels down are still listed but their subdirectories are
     * skipped. A null from listFiles, as for an unreadable directory, skips that directory.
     */
    private void indexDir(File dir, int depth, PrintWriter writer) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    indexDir(file, depth + 1, writer);
                }
            } else {
                writer.println(file.getPath() + "\t" + file.length() + "\t" + file.lastModified());
            }
        }
    }
}
