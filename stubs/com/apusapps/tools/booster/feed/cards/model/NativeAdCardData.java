// Replacement for the boost page's native-ad card model: holds a loaded ad.
package com.apusapps.tools.booster.feed.cards.model;

import org.galvalor.stark.nativeads.NativeAd;

public class NativeAdCardData extends CardData {

    public NativeAd nativeAd;
    public int adType;
}
