// Stand-in for call show's keep-alive service: it starts, stays until stopped, and does nothing else.
package org.enceladus.callshow.module;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CallShowProtectService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
