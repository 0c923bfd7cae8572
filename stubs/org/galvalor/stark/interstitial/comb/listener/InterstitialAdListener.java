// Stand-in for the ad SDK's interstitial show/close callback.
package org.galvalor.stark.interstitial.comb.listener;

public interface InterstitialAdListener {
    void onAdShown(Object ad);

    void onAdClosed(Object ad);
}
