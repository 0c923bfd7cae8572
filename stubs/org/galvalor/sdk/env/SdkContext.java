// Replacement for the locker SDK's context holder: one singleton with the application context.
package org.galvalor.sdk.env;

import android.content.Context;

public class SdkContext {

    private static SdkContext instance;

    public final Context context;

    private SdkContext(Context context) {
        this.context = context;
    }

    public static synchronized SdkContext getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new SdkContext(appContext != null ? appContext : context);
        }
        return instance;
    }
}
