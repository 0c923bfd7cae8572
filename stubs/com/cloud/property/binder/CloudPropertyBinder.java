// Stand-in for the cloud property service: a process-local binder that nothing transacts on.
package com.cloud.property.binder;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;

public class CloudPropertyBinder {

    private static final Binder BINDER = new Binder();

    public static IBinder getBinder(Context context) {
        return BINDER;
    }
}
