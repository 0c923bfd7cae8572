// Replacement for the junk scanner: finds the junk the app may reach (cache folders, leftover files
// on shared storage, from the app's file index), deletes it, and remembers when it last scanned or cleaned.
package com.rubbish.cache.scanner.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JunkScanHelper {

    /** How long a scan or clean stays fresh, in ms; after that the junk entry scans again. */
    private static final long RESCAN_INTERVAL = 30 * 60 * 1000L;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rubbish_prefs", Context.MODE_PRIVATE);
    }

    public static boolean needRescan(Context context) {
        long last = prefs(context).getLong("last_junk_time", 0L);
        long now = System.currentTimeMillis();
        return last <= 0 || now < last || now - last > RESCAN_INTERVAL;
    }

    static void markDone(Context context) {
        prefs(context).edit().putLong("last_junk_time", System.currentTimeMillis()).apply();
    }

    /**
     * The contents of the app's caches, of other apps' external caches that can be read, and the
     * leftover files (.tmp, .log, the .apk of an installed app) on shared storage.
     */
    static List<File> scan(Context context) {
        List<File> junk = new ArrayList<File>();
        addChildren(junk, context.getCacheDir());
        addChildren(junk, context.getExternalCacheDir());
        File storage = Environment.getExternalStorageDirectory();
        if (storage == null || !storage.canRead()) {
            return junk;
        }
        File[] apps = new File(storage, "Android/data").listFiles();
        if (apps != null) {
            for (File app : apps) {
                if (!app.getName().equals(context.getPackageName())) {
                    addChildren(junk, new File(app, "cache"));
                }
            }
        }
        // Leftovers come from the index of shared storage that the app's core service writes
        // ("path TAB size TAB time" a line, files/file_index.txt); with no index yet, none.
        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File(context.getFilesDir(), "file_index.txt")));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    File file = new File(line.split("\t")[0]);
                    if (isLeftover(context.getPackageManager(), file) && file.exists()) {
                        junk.add(file);
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
        }
        return junk;
    }

    private static void addChildren(List<File> junk, File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                junk.add(file);
            }
        }
    }

    private static boolean isLeftover(PackageManager pm, File file) {
        String name = file.getName().toLowerCase(Locale.US);
        return name.endsWith(".tmp") || name.endsWith(".log")
                || (name.endsWith(".apk") && isInstalled(pm, file));
    }

    private static boolean isInstalled(PackageManager pm, File apk) {
        PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), 0);
        if (info == null) {
            return false;
        }
        try {
            pm.getPackageInfo(info.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static long sizeOf(List<File> files) {
        long size = 0;
        for (File file : files) {
            size += sizeOf(file);
        }
        return size;
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Deletes the files and folders; returns the bytes of the files that were deleted.
     */
    static long delete(List<File> files) {
        long freed = 0;
        for (File file : files) {
            freed += delete(file);
        }
        return freed;
    }

    private static long delete(File file) {
        long freed = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                freed += delete(child);
            }
        }
        long length = children == null ? file.length() : 0;
        if (file.delete()) {
            freed += length;
        }
        return freed;
    }
}
