// Stand-in for the ad SDK's ad network types.
package org.galvalor.stark.nativeads;

public enum NativeAdType {
    FACEBOOK_NATIVE,
    ADMOB_NATIVE,
    APP_LOVIN_NATIVE,
    MY_TARGET_NATIVE,
    UNION_RECOMMEND_NATIVE,
    UNION_OFFER
}
