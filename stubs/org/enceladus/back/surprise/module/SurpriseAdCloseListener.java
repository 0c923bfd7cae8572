// Stand-in for the back-surprise module's close callback: passes the close on to the manager's
// event callback. Without an ad it never fires.
package org.enceladus.back.surprise.module;

import org.galvalor.stark.interstitial.comb.listener.InterstitialCloseListener;

public class SurpriseAdCloseListener implements InterstitialCloseListener {
    private final SurpriseManager manager;

    public SurpriseAdCloseListener(SurpriseManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        if (manager.eventCallback != null) {
            manager.eventCallback.onAdClosed();
        }
    }
}
