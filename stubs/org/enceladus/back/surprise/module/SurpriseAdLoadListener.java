// Stand-in for the back-surprise module's load callback: the stand-in loader only fails, which is
// passed on to the manager's event callback.
package org.enceladus.back.surprise.module;

import org.galvalor.stark.interstitial.comb.listener.CombInterstitialListener;

public class SurpriseAdLoadListener implements CombInterstitialListener {
    private final SurpriseAdHolder holder;

    public SurpriseAdLoadListener(SurpriseAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdFailed() {
        SurpriseManager.EventCallback callback = SurpriseManager.getInstance(holder.context).eventCallback;
        if (callback != null) {
            callback.onAdFailed();
        }
    }
}
