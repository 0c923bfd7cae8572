package com.cydanex.app;

/**
 * Process-wide facts about the installed app, filled in by BoosterApplication.onCreate.
 */
public final class AppInfo {

    // app_version + "." + app_build
    public static String versionName;

    // The package that installed this app, or null when unknown.
    public static String installer;
}
