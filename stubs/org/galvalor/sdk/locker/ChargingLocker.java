// Stand-in for the charging locker's on/off switch. The flag is the app's own settings key
// "charging_locker_enable" ("true"/"false" in SettingsPrefs), the one LockerUtils reads back.
package org.galvalor.sdk.locker;

import android.content.Context;

import com.cydanex.taskmanager.SettingsPrefs;

public class ChargingLocker {

    private static ChargingLocker instance;

    private final Context context;

    private ChargingLocker(Context context) {
        this.context = context;
    }

    public static synchronized ChargingLocker getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new ChargingLocker(appContext != null ? appContext : context);
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        SettingsPrefs.put(context, "charging_locker_enable", String.valueOf(enabled));
    }
}
