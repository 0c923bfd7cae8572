// Stand-in for the second ad-id holder: a singleton holding its ad-id service connection.
package org.dions.zurich;

import android.content.Context;

public class ZurichCore {

    private static ZurichCore instance;

    public final GmsAdIdConnection adIdConnection;

    private ZurichCore(Context context) {
        adIdConnection = new GmsAdIdConnection(context);
    }

    public static synchronized ZurichCore getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new ZurichCore(appContext != null ? appContext : context);
        }
        return instance;
    }
}
