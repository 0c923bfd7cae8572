// Stand-in for the kill engine's core: serves a process-local binder and does not keep the app's
// adapter.
package com.ultron.rv3.core;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;

import com.apus.ultron.adapter.UltronAdapter;

public class UltronCore {

    private static final Binder BINDER = new Binder();

    /**
     * Nothing transacts on it; it only has to exist under the "rt" key.
     */
    public static IBinder getBinder(Context context) {
        return BINDER;
    }

    public static void setAdapter(UltronAdapter ultronAdapter) {
    }
}
