// Replacement for the junk scanner: finds the junk the app may reach (cache folders, leftover files
// on shared storage), deletes it, and remembers when it last scanned or cleaned.
package com.rubbish.cache.scanner.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JunkScanHelper {

    /** How long a scan or clean stays fresh, in ms; after that the junk entry scans again. */
    public static long rescanInterval = 30 * 60 * 1000L;
    /** How deep the leftover-file search goes below the shared storage root. */
    private static final int MAX_DEPTH = 4;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rubbish_prefs", Context.MODE_PRIVATE);
    }

    public static boolean needRescan(Context context) {
        long last = prefs(context).getLong("last_junk_time", 0L);
        long now = System.currentTimeMillis();
        return last <= 0 || now < last || now - last > rescanInterval;
    }

    static void markDone(Context context) {
        prefs(context).edit().putLong("last_junk_time", System.currentTimeMillis()).apply();
    }

    /**
     * The contents of the app's caches, of other apps' external caches that can be read, and the
     * leftover files (.tmp, .log, the .apk of an installed app) and empty folders on shared storage.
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
        File[] top = storage.listFiles();
        if (top != null) {
            for (File file : top) {
                if (!file.getName().equals("Android")) {
                    findLeftovers(context.getPackageManager(), junk, file, 1);
                }
            }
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

    private static void findLeftovers(PackageManager pm, List<File> junk, File file, int depth) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            // The folders at the top of shared storage are the user's own, even when empty.
            if (files.length == 0 && depth > 1) {
                junk.add(file);
            } else if (depth < MAX_DEPTH) {
                for (File child : files) {
                    findLeftovers(pm, junk, child, depth + 1);
                }
            }
            return;
        }
        String name = file.getName().toLowerCase(Locale.US);
        if (name.endsWith(".tmp") || name.endsWith(".log")
                || (name.endsWith(".apk") && isInstalled(pm, file))) {
            junk.add(file);
        }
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
