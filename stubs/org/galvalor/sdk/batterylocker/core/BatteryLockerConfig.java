// Stand-in for the battery locker's config switch. There is no remote config; the bundled value is
// "enabled", so only the user's own switch (LockerUtils) turns the locker off.
package org.galvalor.sdk.batterylocker.core;

import android.content.Context;

public class BatteryLockerConfig {

    private static BatteryLockerConfig instance;

    public static synchronized BatteryLockerConfig getInstance(Context context) {
        if (instance == null) {
            instance = new BatteryLockerConfig();
        }
        return instance;
    }

    public boolean isEnabled() {
        return true;
    }
}
