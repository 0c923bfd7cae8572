// Stand-in for the ad SDK's native interstitial options: a plain holder.
package org.galvalor.stark.interstitial.comb;

public class NativeInterstitialOptions {
    public final long bestWaitingMillis;
    public final boolean parallelRequest;
    public final boolean checkFacebookApp;
    public final int ccType;
    public final String ccSource;

    NativeInterstitialOptions(Builder builder) {
        bestWaitingMillis = builder.bestWaitingMillis;
        parallelRequest = builder.parallelRequest;
        checkFacebookApp = builder.checkFacebookApp;
        ccType = builder.ccType;
        ccSource = builder.ccSource;
    }

    public static class Builder {
        public long bestWaitingMillis;
        public boolean parallelRequest;
        public boolean checkFacebookApp;
        int ccType;
        String ccSource;

        public Builder setCcSource(int ccType, String ccSource) {
            this.ccType = ccType;
            this.ccSource = ccSource;
            return this;
        }

        public NativeInterstitialOptions build() {
            return new NativeInterstitialOptions(this);
        }
    }
}
