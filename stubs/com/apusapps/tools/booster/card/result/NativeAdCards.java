// Replacement for the result page's native-ad card factory: wraps a loaded ad in a card.
package com.apusapps.tools.booster.card.result;

import com.apusapps.tools.booster.card.result.model.NativeAdCard;

import org.galvalor.stark.nativeads.NativeAd;

import java.util.List;

public class NativeAdCards {

    /**
     * Appends one card for the ad to out; nothing is added without an ad.
     */
    public static void addCards(int type, List<NativeAdCard> out, NativeAd ad) {
        if (ad == null) {
            return;
        }
        NativeAdCard card = new NativeAdCard();
        card.nativeAd = ad;
        card.type = type;
        out.add(card);
    }
}
