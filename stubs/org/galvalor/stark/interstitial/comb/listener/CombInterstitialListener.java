// Stand-in for the ad SDK's interstitial load callback (the parameter of CombInterstitialLoader.load).
package org.galvalor.stark.interstitial.comb.listener;

public interface CombInterstitialListener {
    void onAdFailed();
}
