// Stand-in for the ad SDK's native ad callback. Callers override different forms of it, so all
// four are declared here with empty bodies; a loader reports a failure through both onAdFailed
// forms.
package org.galvalor.stark.nativeads.listener;

import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeAdError;
import org.galvalor.stark.nativeads.NativeErrorCode;
import org.galvalor.stark.nativeads.StarkNativeAd;

public abstract class NativeAdListener {

    public void onAdLoaded(NativeAd ad) {
    }

    public void onAdLoaded(StarkNativeAd ad) {
    }

    public void onAdFailed(NativeAdError error) {
    }

    public void onAdFailed(NativeErrorCode code) {
    }
}
