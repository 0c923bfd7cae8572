// Stand-in for the ad SDK's queue of preloaded result-page ads. The queue is real; with the
// stand-in loaders nothing ever fills it, so poll() gives null.
package com.valtaza.ads.cache;

import android.content.Context;

import java.util.ArrayDeque;

import org.galvalor.stark.nativeads.NativeAd;

public class NativeAdCache {
    private static NativeAdCache instance;

    private final ArrayDeque<NativeAd> ads = new ArrayDeque<NativeAd>();

    private NativeAdCache() {
    }

    public static synchronized NativeAdCache getInstance(Context context) {
        if (instance == null) {
            instance = new NativeAdCache();
        }
        return instance;
    }

    /** Takes the oldest cached ad, or null when there is none. */
    public synchronized NativeAd poll() {
        return ads.poll();
    }

    public synchronized void clear() {
        ads.clear();
    }
}
