// Replacement for the boost page's native-ad card factory: wraps a loaded ad in a card.
package com.apusapps.tools.booster.feed.cards;

import com.apusapps.tools.booster.feed.cards.model.NativeAdCardData;

import org.galvalor.stark.nativeads.NativeAd;

import java.util.List;

public class NativeAdCards {

    /**
     * Appends one card for the ad to out; nothing is added without an ad.
     */
    public static void add(int adType, List<NativeAdCardData> out, NativeAd ad) {
        if (ad == null) {
            return;
        }
        NativeAdCardData card = new NativeAdCardData();
        card.nativeAd = ad;
        card.adType = adType;
        out.add(card);
    }
}
