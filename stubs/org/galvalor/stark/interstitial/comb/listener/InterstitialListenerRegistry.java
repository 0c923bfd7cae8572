// Stand-in for the ad SDK's process-wide interstitial listener list. It really keeps the
// listeners; with no ads, nothing is ever dispatched to them.
package org.galvalor.stark.interstitial.comb.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InterstitialListenerRegistry {
    private static final InterstitialListenerRegistry INSTANCE = new InterstitialListenerRegistry();

    private final List<InterstitialAdListener> listeners = new CopyOnWriteArrayList<InterstitialAdListener>();

    public static InterstitialListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(InterstitialAdListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** A listener that was never registered is ignored. */
    public void unregister(InterstitialAdListener listener) {
        listeners.remove(listener);
    }
}
