// Stand-in for the emergency ad card service: no ad is ever served.
package com.apusapps.tools.booster.card.result;

import android.content.Context;

import com.apusapps.tools.booster.card.result.model.EmergencyAdCard;

public class EmergencyAdCards {

    public static EmergencyAdCard create(Context context, int type) {
        return null;
    }
}
