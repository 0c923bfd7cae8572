// Stand-in for the charging locker's entry point at start-up: a singleton holding the app context.
package org.galvalor.sdk.charging;

import android.content.Context;

public class ChargingLocker {

    private static ChargingLocker instance;

    public final Context context;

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
}
