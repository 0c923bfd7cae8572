// Stand-in for the shuffle module's ad loader: never fills, and reports the failure to the
// listener on the main looper.
package com.freeswipe.shuffle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ShuffleAdLoader {
    private static ShuffleAdLoader instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ShuffleAdLoader getInstance() {
        if (instance == null) {
            instance = new ShuffleAdLoader();
        }
        return instance;
    }

    public void load(Context context, final ShuffleAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed();
            }
        });
    }
}
