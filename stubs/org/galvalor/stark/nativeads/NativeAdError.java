// Stand-in for the ad SDK's native ad failure, which carries its reason.
package org.galvalor.stark.nativeads;

public class NativeAdError {
    public final NativeErrorCode code;

    public NativeAdError(NativeErrorCode code) {
        this.code = code;
    }
}
