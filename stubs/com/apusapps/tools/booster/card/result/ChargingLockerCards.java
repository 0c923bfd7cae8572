// Replacement for the result page's charging-locker card factory: offers the locker only while it is off.
package com.apusapps.tools.booster.card.result;

import android.content.Context;

import com.apusapps.tools.booster.card.result.model.ChargingLockerCard;
import com.cydanex.R;

import org.galvalor.sdk.utils.SdkUtils;

public class ChargingLockerCards {

    /**
     * Returns null when the locker is already on, otherwise a card asking to turn it on.
     * state is the page the card is shown on (1 boost page, 2 CPU result page).
     */
    public static ChargingLockerCard create(Context context, int state) {
        if (SdkUtils.isAvailable(context)) {
            return null;
        }
        ChargingLockerCard card = new ChargingLockerCard();
        card.title = context.getString(R.string.card_charging_locker_title);
        card.showAction = true;
        card.state = state;
        return card;
    }
}
