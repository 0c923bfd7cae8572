// Replacement for the notification-ad module's click-area strategy. The config text is a comma
// list of source:strategy pairs, for example "fb:0,ab:3". Strategies: 0 whole root, 1 banner +
// summary + button, 2 summary + button, 3 button only.
package org.mimas.notify;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.galvalor.stark.nativeads.NativeAdType;

public class ClickStrategyHelper {

    /** Pairs that are not "key:0".."key:3" are skipped; an empty text gives an empty map. */
    public static Map<String, Integer> parseStrategy(String source) {
        Map<String, Integer> strategy = new HashMap<String, Integer>();
        if (TextUtils.isEmpty(source)) {
            return strategy;
        }
        for (String pair : source.split(",")) {
            String[] parts = pair.split(":");
            if (parts.length != 2 || parts[0].trim().isEmpty()) {
                continue;
            }
            try {
                int value = Integer.parseInt(parts[1].trim());
                if (value >= 0 && value <= 3) {
                    strategy.put(parts[0].trim(), Integer.valueOf(value));
                }
            } catch (NumberFormatException ignore) {
            }
        }
        return strategy;
    }

    /** The key of an ad type in the strategy map. */
    public static String getSourceKey(NativeAdType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case FACEBOOK_NATIVE:
                return "fb";
            case ADMOB_NATIVE:
                return "ab";
            case APP_LOVIN_NATIVE:
                return "al";
            case MY_TARGET_NATIVE:
                return "mt";
            case UNION_RECOMMEND_NATIVE:
                return "ur";
            case UNION_OFFER:
                return "uo";
            default:
                return null;
        }
    }

    /** AdMob registers clicks on its whole ad view, so its ads always bind the root. */
    public static boolean useRootView(NativeAdType type) {
        return type == NativeAdType.ADMOB_NATIVE;
    }
}
