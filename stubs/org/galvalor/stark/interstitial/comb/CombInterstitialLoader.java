// Stand-in for the ad SDK's interstitial loader: never fills and keeps neither the context, the
// request nor the unit id. load() reports the failure on the main looper, after the caller's own
// code has run.
package org.galvalor.stark.interstitial.comb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.galvalor.stark.interstitial.comb.listener.CombInterstitialListener;

public class CombInterstitialLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public boolean loading;

    public CombInterstitialLoader(Context context, CombAdRequest request, String unitId) {
    }

    public void load(final CombInterstitialListener listener) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                listener.onAdFailed();
            }
        });
    }
}
