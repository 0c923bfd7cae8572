// Stand-in for the connection to the advertising-id service: it binds, but reads no id and sends
// nothing; it only remembers whether it is connected.
package com.apusapps.libzurich;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class AdIdConnection implements ServiceConnection {

    public final Context context;
    private boolean connected;

    public AdIdConnection(Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        connected = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        connected = false;
    }
}
