// Stand-in for the ad SDK's network types as StarkNativeAd reports them; the same constants as
// NativeAdType.
package org.galvalor.stark.nativeads;

public enum AdNetworkType {
    FACEBOOK_NATIVE,
    ADMOB_NATIVE,
    APP_LOVIN_NATIVE,
    MY_TARGET_NATIVE,
    UNION_RECOMMEND_NATIVE,
    UNION_OFFER
}
