// Stand-in for the ad SDK's loaded native ad. The stand-in loaders never fill, so no instance is
// ever made; the class holds what the callers read.
package org.galvalor.stark.nativeads;

public class NativeAd {
    protected final NativeAdType adType;
    protected final NativeAdContent content;

    protected NativeAd(NativeAdType adType, NativeAdContent content) {
        this.adType = adType;
        this.content = content;
    }

    public NativeAdType getAdType() {
        return adType;
    }

    public NativeAdContent getContent() {
        return content;
    }
}
