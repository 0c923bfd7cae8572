// Stand-in for the ad SDK's interstitial request: keeps none of the sources, the timeout or the
// native options.
package org.galvalor.stark.interstitial.comb;

public class CombAdRequest {

    CombAdRequest(Builder builder) {
    }

    public static class Builder {
        public NativeInterstitialOptions nativeOptions;

        public Builder setSource(String sources, long timeoutMillis) {
            return this;
        }

        public CombAdRequest build() {
            return new CombAdRequest(this);
        }
    }
}
