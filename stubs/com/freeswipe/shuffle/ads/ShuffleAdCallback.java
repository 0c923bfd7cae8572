// Stand-in for the shuffle module's stat hooks, which the app implements.
package com.freeswipe.shuffle.ads;

import org.galvalor.stark.nativeads.NativeAd;

public interface ShuffleAdCallback {
    void onAdShown();

    void onAppListShown();

    void onAdMissing();

    void onNativeAdShown(NativeAd nativeAd);

    void onDialogShown();

    /** The ad may be null. */
    void onDialogClicked(NativeAd nativeAd);

    void onDialogClickFailed();

    void onClickFailed();

    void onClicked();

    void onLoadFailed();

    void onLoadSucceeded();
}
