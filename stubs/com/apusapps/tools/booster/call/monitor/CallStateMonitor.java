// Replacement for the booster's call-state monitor: a PhoneStateListener that keeps the current call state.
package com.apusapps.tools.booster.call.monitor;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallStateMonitor {

    private static CallStateMonitor instance;

    public final Context context;
    public final PhoneStateListener listener;
    /** One of TelephonyManager's CALL_STATE_IDLE, CALL_STATE_RINGING and CALL_STATE_OFFHOOK. */
    public volatile int callState = TelephonyManager.CALL_STATE_IDLE;

    private CallStateMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Built on the caller's thread, so the listener is bound to its looper.
        this.listener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                callState = state;
            }
        };
    }

    public static synchronized CallStateMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new CallStateMonitor(context);
        }
        return instance;
    }
}
