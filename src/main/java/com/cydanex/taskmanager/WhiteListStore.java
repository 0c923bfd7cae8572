/*
 * Keeps the user white list as the key set of a private preferences file: each key is a package
 * name and its value the time it was added. getGroups builds the fixed group of packages that
 * users may not add. Reads copy the keys into a new sorted list, and add and remove each apply one
 * edit.
 */
package com.cydanex.taskmanager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user white list: apps a boost never closes. One preferences file holds it, one key per
 * package (the value is the time it was added), so the rows tapped on the boost screen
 * (IgnoreListStore) and the white-list screens see the same list. SharedPreferences is thread
 * safe, and callers read it from worker threads.
 */
public final class WhiteListStore {

    private static final String PREFS_NAME = "user_white_list";

    /**
     * Never null; sorted by package name.
     */
    public static List<String> getWhiteList(Context context) {
        // The keys go into a new ArrayList, so callers such as TaskWhiteList may add to the
        // result.
        List<String> packages = new ArrayList<String>(prefs(context).getAll().keySet());
        Collections.sort(packages);
        return packages;
    }

    public static void addToWhiteList(Context context, String packageName) {
        // Adding a package that is already listed only overwrites its time, so each package
        // appears at most once.
        prefs(context).edit().putLong(packageName, System.currentTimeMillis()).apply();
    }

    public static void removeFromWhiteList(Context context, String packageName) {
        // Removing a package that is not listed leaves the file unchanged.
        prefs(context).edit().remove(packageName).apply();
    }

    /**
     * "group" is the built-in list that is never offered for adding: this app, the default home
     * screen and the default keyboard.
     */
    public static Map<String, List<String>> getGroups(Context context) {
        List<String> group = new ArrayList<String>();
        group.add(context.getPackageName());
        // The home screen and keyboard entries are added only when the system reports them, so the
        // group always holds at least this app's package.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo homeInfo = context.getPackageManager().resolveActivity(home,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (homeInfo != null && homeInfo.activityInfo != null) {
            group.add(homeInfo.activityInfo.packageName);
        }
        String ime = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        // The setting holds a flattened component name. A null or unparseable value adds nothing.
        ComponentName imeName = ime == null ? null : ComponentName.unflattenFromString(ime);
        if (imeName != null) {
            group.add(imeName.getPackageName());
        }
        // A new map and list are built on every call, so a home screen or keyboard the user has
        // since changed is picked up next time.
        Map<String, List<String>> groups = new HashMap<String, List<String>>();
        groups.put("group", group);
        return groups;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
