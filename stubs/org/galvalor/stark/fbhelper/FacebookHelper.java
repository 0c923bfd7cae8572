// Stand-in for the ad SDK's Facebook initialiser: there is no Facebook ad service to start, so
// init() does nothing.
package org.galvalor.stark.fbhelper;

import android.content.Context;

public class FacebookHelper {
    private static FacebookHelper instance;

    private FacebookHelper(Context context) {
    }

    public static synchronized FacebookHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FacebookHelper(context);
        }
        return instance;
    }

    /** Called from onCreate of every process and again in the monitor process. */
    public void init() {
    }
}
