// Stand-in for the app-lock engine: holds its context and parts; it locks no app.
package com.doit.aar.applock;

import android.content.Context;

public class AppLockEngine {

    public static AppLockEngine instance;

    public final Context context;

    public AppLockEngine(Context context) {
        this.context = context;
    }

    public static class Components {
        public DefaultChecker checker;
        public DefaultStorage storage;

        public static Components create() {
            return new Components();
        }
    }

    /** Where the locked-app list would be kept. */
    public static class DefaultStorage {
        public final Context context;

        public DefaultStorage(Context context) {
            this.context = context;
        }
    }

    /** What would decide whether a starting app is locked. */
    public static class DefaultChecker {
        public final Context context;

        public DefaultChecker(Context context) {
            this.context = context;
        }
    }
}
