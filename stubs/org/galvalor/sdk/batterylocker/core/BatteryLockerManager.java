// Stand-in for the battery locker's manager: holds the SDK context, the guide count the app reads,
// and the screen receiver the boost screen registers, which has nothing to do.
package org.galvalor.sdk.batterylocker.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatteryLockerManager {

    private static BatteryLockerManager instance;

    public final Context context;
    public int showTimes;

    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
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
