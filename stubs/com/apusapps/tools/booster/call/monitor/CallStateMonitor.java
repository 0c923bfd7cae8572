// Stand-in for the booster's call-state monitor: a PhoneStateListener that the app registers for
// call-state changes and that ignores them.
package com.apusapps.tools.booster.call.monitor;

import android.content.Context;
import android.telephony.PhoneStateListener;

public class CallStateMonitor {

    private static CallStateMonitor instance;

    public final Context context;
    public final PhoneStateListener listener;

    private CallStateMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Built on the caller's thread, so the listener is bound to its looper.
        this.listener = new PhoneStateListener();
    }

    public static synchronized CallStateMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new CallStateMonitor(context);
        }
        return instance;
    }
}
