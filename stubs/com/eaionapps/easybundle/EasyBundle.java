// Stand-in for the plug-in bundle host: keeps no context or callback, loads no bundle.
package com.eaionapps.easybundle;

import android.app.Application;
import android.content.Context;

import com.integration.BundleCallback;

public final class EasyBundle {

    private EasyBundle() {
    }

    /** Runs inside attachBaseContext. */
    public static void onApplicationAttachBaseContext(Context base) {
    }

    public static void onApplicationCreate(Application app, BundleCallback bundleCallback) {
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
