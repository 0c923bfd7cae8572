// Replacement for the boost page's charging-lock card factory: offers the locker only while it is off.
package com.apusapps.tools.booster.feed.cards;

import android.content.Context;

import com.apusapps.tools.booster.feed.cards.model.ChargingLockCardData;
import com.cydanex.R;

import org.galvalor.sdk.utils.LockerUtils;

public class ChargingLockCards {

    /**
     * Returns null when the locker is already on, otherwise a card asking to turn it on.
     * state is the page the card is shown on (1 boost page, 2 CPU result page).
     */
    public static ChargingLockCardData create(Context context, int state) {
        if (LockerUtils.isLockerEnabled(context)) {
            return null;
        }
        ChargingLockCardData card = new ChargingLockCardData();
        card.title = context.getString(R.string.card_charging_locker_title);
        card.showButton = true;
        card.state = state;
        return card;
    }
}
