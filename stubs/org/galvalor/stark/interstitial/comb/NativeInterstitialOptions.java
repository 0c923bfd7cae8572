// Stand-in for the ad SDK's native interstitial options: keeps none of the values it is given.
package org.galvalor.stark.interstitial.comb;

public class NativeInterstitialOptions {

    NativeInterstitialOptions(Builder builder) {
    }

    public static class Builder {
        public long bestWaitingMillis;
        public boolean parallelRequest;
        public boolean checkFacebookApp;

        public Builder setCcSource(int ccType, String ccSource) {
            return this;
        }

        public NativeInterstitialOptions build() {
            return new NativeInterstitialOptions(this);
        }
    }
}
