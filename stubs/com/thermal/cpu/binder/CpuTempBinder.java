// Stand-in for the CPU temperature service: a process-local binder that nothing transacts on.
package com.thermal.cpu.binder;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;

public class CpuTempBinder {

    private static final Binder BINDER = new Binder();

    public static IBinder getBinder(Context context) {
        return BINDER;
    }
}
