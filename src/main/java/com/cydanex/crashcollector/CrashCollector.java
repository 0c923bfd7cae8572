/*
 * Writes each uncaught exception to its own text file under the crash folder, then forwards it to
 * the previous handler. getInstance creates one instance lazily under the class lock. The caller
 * must set defaultHandler before installing the collector; otherwise the chain ends once the file
 * is written. The write runs on the crashing thread, before the chain continues.
 */
package com.cydanex.crashcollector;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Default uncaught-exception handler. It writes the crash to a file in the app's files dir and
 * then hands it on to the handler that was installed before it. Nothing is uploaded.
 */
public class CrashCollector implements Thread.UncaughtExceptionHandler {

    /**
     * Created on the first getInstance call; later calls ignore their context.
     */
    private static CrashCollector instance;

    // Set by the caller before this collector replaces it.
    public Thread.UncaughtExceptionHandler defaultHandler;

    private final File crashDir;

    private CrashCollector(Context context) {
        // The context is not kept; only the directory path is stored.
        crashDir = new File(context.getApplicationContext().getFilesDir(), "crash");
    }

    public static synchronized CrashCollector getInstance(Context context) {
        if (instance == null) {
            instance = new CrashCollector(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            record(thread, ex);
        } catch (Throwable ignore) {
            // A failed write must not hide the original crash.
        }
        // Skips itself, which prevents endless recursion if it was recorded as its own previous
        // handler.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void record(Thread thread, Throwable ex) throws Exception {
        // The result of mkdirs is ignored. If the folder cannot be made, FileWriter throws and
        // uncaughtException drops the record.
        crashDir.mkdirs();
        long now = System.currentTimeMillis();
        // The file name and the time line come from the same millisecond value, so each file can
        // be matched to its timestamp.
        PrintWriter writer = new PrintWriter(new FileWriter(new File(crashDir, "crash_" + now + ".txt")));
        try {
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(now)));
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
        } finally {
            writer.close();
        }
    }
}
