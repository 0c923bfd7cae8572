// Stand-in for the ad SDK's wrapped native ad. The stand-in loaders never fill, so no instance is
// ever made. It draws nothing itself, so it never records an impression or a click; it keeps no
// listener or view and never expires.
package org.galvalor.stark.nativeads;

import android.view.View;

public class NativeAdWrapper extends NativeAd {
    private final NativeAdInfo adInfo;
    private boolean destroyed;

    public interface NativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    public NativeAdWrapper(NativeAdType adType, NativeAdInfo adInfo) {
        super(adType, null);
        this.adInfo = adInfo;
    }

    public NativeAdInfo getAdInfo() {
        return adInfo;
    }

    public void prepare(ViewBinder binder) {
    }

    public void setNativeEventListener(NativeEventListener listener) {
    }

    public void attachView(View view) {
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isImpressionRecorded() {
        return false;
    }

    public boolean isClicked() {
        return false;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isExpired() {
        return false;
    }
}
