// Stand-in for the ad SDK's loaded interstitial. The stand-in loader never fills, so no instance
// is ever made; the class holds what the callers read.
package org.galvalor.stark.interstitial.comb;

import org.galvalor.stark.interstitial.comb.listener.InterstitialCloseListener;

public class CombInterstitialAd {
    /** A loaded interstitial is offered for one hour. */
    private static final long EXPIRE_MILLIS = 60 * 60 * 1000L;

    private final long loadTime;
    private boolean shown;
    public InterstitialCloseListener closeListener;

    public CombInterstitialAd(long loadTime) {
        this.loadTime = loadTime;
    }

    public boolean isExpired() {
        long age = System.currentTimeMillis() - loadTime;
        return shown || age < 0 || age > EXPIRE_MILLIS;
    }

    /** There is no ad content to display; the ad only counts as used. */
    public void show() {
        shown = true;
    }
}
