// Stand-in for the notification card's ad loader: it never fills.
package com.valtaza.ads.notifyclean;

import android.content.Context;

import org.galvalor.stark.nativeads.NativeAd;

/**
 * Loads the ad of the notification boost card. No ad network is bundled: cachedAd stays null and
 * load() reports "no ad" (a null ad) at once.
 */
public class NotifyAdLoader {

    private static NotifyAdLoader instance;

    /**
     * Never written here, so readers must handle null.
     */
    public NativeAd cachedAd;

    // The request in flight. None is ever open, so cancelling it has nothing to stop.
    public final Request request = new Request();

    /**
     * The context is ignored; the synchronized lazy check gives one loader per process.
     */
    public static synchronized NotifyAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyAdLoader();
        }
        return instance;
    }

    /** No load is ever pending, so there is no callback to keep. */
    public void setCallback(AdCallback callback) {
    }

    public void load(AdCallback cb) {
        if (cb != null) {
            // The callback runs on the caller's thread before load returns, always with a null ad.
            cb.onAdLoaded(null);
        }
    }

    public static class Request {
        public void cancel() {
        }
    }

    /**
     * Callers get a null ad from load and must handle it.
     */
    public interface AdCallback {
        void onAdLoaded(NativeAd ad);
    }
}
