// Stand-in for the back-surprise module's ad slot: a plain holder of the loader and its ad.
package org.enceladus.back.surprise.module;

import android.content.Context;

import org.galvalor.stark.interstitial.comb.CombInterstitialAd;
import org.galvalor.stark.interstitial.comb.CombInterstitialLoader;

public class SurpriseAdHolder {
    public Context context;
    public CombInterstitialLoader loader;
    public CombInterstitialAd ad;
}
