// Stand-in for the ad SDK's post-boost interstitial preloader: there is no ad network, so a
// preload requests nothing and never fills.
package com.valtaza.ads.loader;

import android.content.Context;

public class InterstitialAdLoader {
    private static InterstitialAdLoader instance;

    public static synchronized InterstitialAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new InterstitialAdLoader();
        }
        return instance;
    }

    public void loadAd() {
        // No ad network: nothing to request.
    }
}
