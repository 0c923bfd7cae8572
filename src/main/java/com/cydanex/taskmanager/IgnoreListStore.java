/*
 * Routes the boost screen's ignore actions straight to WhiteListStore, so ignoring an app and
 * white-listing it are one operation on one preferences file.
 */
package com.cydanex.taskmanager;

import android.content.Context;

/**
 * The rows the user unticks on the boost screen. They are the user white list itself, so an
 * ignored app shows in the white-list screen and one removed there is selected again.
 */
public final class IgnoreListStore {

    public static void addIgnored(Context context, String packageName) {
        WhiteListStore.addToWhiteList(context, packageName);
    }

    public static void removeIgnored(Context context, String packageName) {
        WhiteListStore.removeFromWhiteList(context, packageName);
    }

    /**
     * The number of apps kept in the list.
     */
    public static int getTaskCount(Context context) {
        // Counts only the user's entries. The built-in group from getGroups is not included.
        return WhiteListStore.getWhiteList(context).size();
    }
}
