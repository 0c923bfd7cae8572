// Stand-in for the app-lock SDK's binder source: hands out one service binder and does not keep
// the service the app got back from it.
package com.doit.aar.applock;

import android.content.Context;
import android.os.IBinder;

public final class AppLockBinder {

    private static IAppLockService.Stub binder;

    private AppLockBinder() {
    }

    public static synchronized IBinder getBinder(Context context) {
        if (binder == null) {
            binder = new IAppLockService.Stub();
        }
        return binder;
    }

    public static void setService(IAppLockService service) {
    }
}
