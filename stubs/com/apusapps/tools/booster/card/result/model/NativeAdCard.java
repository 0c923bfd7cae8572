// Replacement for the result page's native-ad card model: holds a loaded ad.
package com.apusapps.tools.booster.card.result.model;

import org.galvalor.stark.nativeads.NativeAd;

public class NativeAdCard extends BaseCard {

    public NativeAd nativeAd;
    /** 1 for an ad that arrived through the listener, 3 for a cached one. */
    public int type;
}
