// Stand-in for the cross-promotion card service: there is never a promotion.
package com.apusapps.tools.booster.card.result;

import android.content.Context;

import com.apusapps.tools.booster.card.result.model.PromoCard;

public class PromoCards {

    public static PromoCard create(Context context) {
        return null;
    }
}
