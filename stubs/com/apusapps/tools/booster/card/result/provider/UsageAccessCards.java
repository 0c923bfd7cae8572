// Replacement for the result page's usage-access card factory: a card only while usage access is missing.
package com.apusapps.tools.booster.card.result.provider;

import android.content.Context;
import android.os.Build;

import com.apusapps.tools.booster.card.result.model.UsageAccessCard;

import org.enceladus.appexit.permission.UsageAccess;

public class UsageAccessCards {

    /**
     * Usage access exists from API 21. The same check removes the card once access is granted.
     */
    public static UsageAccessCard create(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || UsageAccess.isGranted(context)) {
            return null;
        }
        return new UsageAccessCard();
    }
}
