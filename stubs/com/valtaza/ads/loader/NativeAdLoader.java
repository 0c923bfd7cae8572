// Stand-in for the ad SDK's native ad loader: never fills. getAd() gives null, and a load reports
// NETWORK_NO_FILL to every listener on the main looper.
package com.valtaza.ads.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeAdError;
import org.galvalor.stark.nativeads.NativeErrorCode;
import org.galvalor.stark.nativeads.listener.NativeAdListener;

public class NativeAdLoader {
    private static NativeAdLoader instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    public final List<NativeAdListener> listeners = new CopyOnWriteArrayList<NativeAdListener>();

    protected NativeAdLoader() {
    }

    public static synchronized NativeAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NativeAdLoader();
        }
        return instance;
    }

    /** The stand-in never holds a loaded ad. */
    public NativeAd getAd() {
        return null;
    }

    public void loadAd() {
        load();
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Listeners override one form or the other, so both are called.
                NativeAdError error = new NativeAdError(NativeErrorCode.NETWORK_NO_FILL);
                for (NativeAdListener listener : listeners) {
                    listener.onAdFailed(error);
                    listener.onAdFailed(error.code);
                }
            }
        });
    }

    public void removeListener(NativeAdListener listener) {
        listeners.remove(listener);
    }

    /** Drops failure reports that are still pending. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
