// Stand-in for the ad-id SDK: a singleton holding the ad-id service connection.
package com.apusapps.libzurich;

import android.content.Context;

public class ZurichSdk {

    private static ZurichSdk instance;

    public final AdIdConnection adIdConnection;

    private ZurichSdk(Context context) {
        adIdConnection = new AdIdConnection(context);
    }

    public static synchronized ZurichSdk getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new ZurichSdk(appContext != null ? appContext : context);
        }
        return instance;
    }
}
