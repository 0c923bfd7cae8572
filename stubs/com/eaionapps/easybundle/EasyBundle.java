// Stand-in for the plug-in bundle host: keeps the app's config and callback, loads no bundle.
package com.eaionapps.easybundle;

import android.app.Application;
import android.content.Context;

import com.integration.BundleCallback;

public final class EasyBundle {

    private static Context baseContext;
    private static Application application;
    private static BundleCallback callback;

    private EasyBundle() {
    }

    /** Runs inside attachBaseContext, so only the base context is kept. */
    public static void onApplicationAttachBaseContext(Context base) {
        baseContext = base;
    }

    public static void onApplicationCreate(Application app, BundleCallback bundleCallback) {
        application = app;
        callback = bundleCallback;
    }

    public static class Config {
        public static String appName;
        public static String versionName;
        public static String versionCode;
        public static String fullVersion;
        /** Name of the monitor process. */
        public static String monitorProcess;
        /** Names of the ad switches of the bundles. */
        public static String[] adSwitches;
    }
}
