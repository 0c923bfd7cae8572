// Stand-in for the ad SDK's Facebook initialiser: there is no Facebook ad service to start, so
// init() only marks the process as initialised.
package org.galvalor.stark.fbhelper;

import android.content.Context;

public class FacebookHelper {
    private static FacebookHelper instance;

    private final Context context;
    private boolean initialized;

    private FacebookHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FacebookHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FacebookHelper(context);
        }
        return instance;
    }

    /**
     * Called from onCreate of every process and again in the monitor process, so a second call
     * does nothing.
     */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
