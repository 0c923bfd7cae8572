// Stand-in for the notification ad holder of the ad page: it never has an ad.
package com.valtaza.ads.notifyclean;

import android.content.Context;

import org.galvalor.stark.nativeads.NativeAdWrapper;

/**
 * Holds the ad that NotifyBoostAdActivity shows. No ad network is bundled, so loadedAd stays null
 * and the ad page closes at once; no loader is ever created.
 */
public class NotifyAdManager {

    private static NotifyAdManager instance;

    /**
     * Never written here, so every reader must handle null.
     */
    public NativeAdWrapper loadedAd;
    /**
     * Also never set; it is not linked to the NotifyAdLoader singleton.
     */
    public NotifyAdLoader adLoader;

    /**
     * The context is ignored; there is one manager per process.
     */
    public static synchronized NotifyAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyAdManager();
        }
        return instance;
    }
}
