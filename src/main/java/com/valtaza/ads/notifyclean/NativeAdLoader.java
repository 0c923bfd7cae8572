// Stand-in for the notification clean card's ad loader: it never fills.
package com.valtaza.ads.notifyclean;

import android.content.Context;

import org.galvalor.stark.nativeads.StarkNativeAd;

/**
 * Loads the ad of the notification clean card. No ad network is bundled: loadedAd stays null and
 * load() reports "no ad" (a null ad) at once.
 */
public class NativeAdLoader {

    private static NativeAdLoader instance;

    public StarkNativeAd loadedAd;

    /**
     * The context is ignored; the synchronized lazy check gives one loader per process.
     */
    public static synchronized NativeAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NativeAdLoader();
        }
        return instance;
    }

    public void load(LoadListener l) {
        if (l != null) {
            // The listener runs on the caller's thread before load returns, always with a null ad,
            // so it must handle null.
            l.onAdLoaded(null);
        }
    }

    public interface LoadListener {
        void onAdLoaded(StarkNativeAd ad);
    }
}
