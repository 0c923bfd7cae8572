/*
 * Holds one lazily created shared instance and the application Context in static fields.
 * getInstance stores the application context of the first non-null Context it is given and creates
 * the instance on its first call, while isReady and getContext only read that static context. The
 * public flags are plain fields that callers set and read directly.
 */
package org.galvalor.ship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Process-wide state of the bundled features (app exit, call show, screen receiver). The
 * application fills in the process flags; onTerminate clears the statics, and the next
 * getInstance makes a new instance.
 */
public class ShipManager {

    public static ShipManager instance;
    public static Context context;

    public String processName;
    public boolean mainProcess;
    public boolean monitorProcess;
    public boolean screenReceiverEnabled;
    public boolean appExitEnabled;
    public boolean callShowEnabled;
    public boolean lockerEnabled;

    // Registered for SCREEN_ON/SCREEN_OFF in the monitor process only; it keeps no screen state.
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Synchronized so that two threads calling at once still share one instance; a later call with
     * another Context keeps the context stored first.
     */
    public static synchronized ShipManager getInstance(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext();
        }
        if (instance == null) {
            instance = new ShipManager();
        }
        return instance;
    }

    /**
     * False until some getInstance call has received a non-null Context.
     */
    public static boolean isReady() {
        return context != null;
    }

    public static Context getContext() {
        return context;
    }
}
