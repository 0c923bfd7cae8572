/*
 * Joins the user white list and the built-in group into one list for the cleaner.
 */
package com.cydanex.taskmanager;

import android.content.Context;

import java.util.List;

/**
 * The packages one-tap clean neither kills nor counts: the user white list plus the built-in
 * "group" (this app, the home screen and the keyboard).
 */
public final class TaskWhiteList {

    /**
     * Never null.
     */
    public static List<String> getPackages(Context context) {
        List<String> packages = WhiteListStore.getWhiteList(context);
        // Adds to the new list that getWhiteList builds, so the stored list is untouched. A
        // package in both lists appears twice.
        packages.addAll(WhiteListStore.getGroups(context).get("group"));
        return packages;
    }
}
