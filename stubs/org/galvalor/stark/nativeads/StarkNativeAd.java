// Stand-in for the ad SDK's native ad with its own view binding. The stand-in loaders never fill,
// so no instance is ever made; it keeps none of the binder and listeners the callers hand it.
package org.galvalor.stark.nativeads;

import android.view.View;

public class StarkNativeAd extends NativeAd {
    private final NativeAdData adData;

    public interface InteractionListener {
        void onImpression(View view);

        void onClick(View view);
    }

    public interface EventListener {
        void onImpressed(View view);

        void onClick(View view);
    }

    public StarkNativeAd(NativeAdType adType, NativeAdContent content, NativeAdData adData) {
        super(adType, content);
        this.adData = adData;
    }

    public NativeAdData getAdData() {
        return adData;
    }

    public AdNetworkType getAdNetworkType() {
        return AdNetworkType.valueOf(adType.name());
    }

    public void prepare(ViewBinder binder) {
    }

    public void setInteractionListener(InteractionListener listener) {
    }

    public void setEventListener(EventListener listener) {
    }
}
