// Stand-in for the ad SDK's process-wide interstitial listener list. With no ads there is nothing
// to dispatch, so it keeps no listeners.
package org.galvalor.stark.interstitial.comb.listener;

public class InterstitialListenerRegistry {
    private static final InterstitialListenerRegistry INSTANCE = new InterstitialListenerRegistry();

    public static InterstitialListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(InterstitialAdListener listener) {
    }

    public void unregister(InterstitialAdListener listener) {
    }
}
