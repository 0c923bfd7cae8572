// Stand-in for the ad SDK's loaded interstitial. The stand-in loader never fills, so no instance
// is ever made; the class holds what the callers read and keeps no expiry state.
package org.galvalor.stark.interstitial.comb;

import org.galvalor.stark.interstitial.comb.listener.InterstitialCloseListener;

public class CombInterstitialAd {
    public InterstitialCloseListener closeListener;

    public boolean isExpired() {
        return false;
    }

    /** There is no ad content to display. */
    public void show() {
    }
}
