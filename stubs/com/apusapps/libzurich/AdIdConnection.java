// Stand-in for the connection to the advertising-id service: it binds, but reads no id, sends
// nothing and keeps no connection state.
package com.apusapps.libzurich;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class AdIdConnection implements ServiceConnection {

    public final Context context;

    public AdIdConnection(Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
