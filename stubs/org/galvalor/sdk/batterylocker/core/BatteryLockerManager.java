// Stand-in for the battery locker's manager: holds the SDK context, the guide count the app reads,
// and a screen receiver that only remembers whether the screen is on.
package org.galvalor.sdk.batterylocker.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatteryLockerManager {

    private static BatteryLockerManager instance;

    public final Context context;
    public int showTimes;
    private boolean screenOn = true;

    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                screenOn = true;
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                screenOn = false;
            }
        }
    };

    private BatteryLockerManager(Context context) {
        this.context = context;
    }

    public static synchronized BatteryLockerManager getInstance(Context context) {
        if (instance == null) {
            instance = new BatteryLockerManager(context);
        }
        return instance;
    }
}
