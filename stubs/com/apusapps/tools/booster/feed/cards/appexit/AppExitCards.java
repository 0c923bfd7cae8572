// Replacement for the boost page's usage-access card factory: a card only while usage access is missing.
package com.apusapps.tools.booster.feed.cards.appexit;

import android.content.Context;
import android.os.Build;

import com.apusapps.tools.booster.feed.cards.model.AppExitCardData;

import org.enceladus.appexit.core.AppExitHelper;

public class AppExitCards {

    /**
     * Usage access exists from API 21. The same check removes the card once access is granted.
     */
    public static AppExitCardData create(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || AppExitHelper.hasUsageAccess(context)) {
            return null;
        }
        return new AppExitCardData();
    }
}
