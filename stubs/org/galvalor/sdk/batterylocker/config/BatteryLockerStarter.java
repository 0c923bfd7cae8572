// Stand-in for the battery locker's start-up: it only sets up the manager; no locker screen is shown.
package org.galvalor.sdk.batterylocker.config;

import android.content.Context;

import org.galvalor.sdk.batterylocker.core.BatteryLockerManager;
import org.galvalor.sdk.env.SdkContext;

public final class BatteryLockerStarter {

    private BatteryLockerStarter() {
    }

    public static void start(Context context) {
        BatteryLockerManager.getInstance(SdkContext.getInstance(context).context);
    }
}
