// Stand-in for the ad SDK's interstitial close callback (the type of CombInterstitialAd.closeListener).
package org.galvalor.stark.interstitial.comb.listener;

public interface InterstitialCloseListener {
    void onAdClosed();
}
