// Stand-in for the ad SDK's interstitial request: a plain holder of the sources, the timeout and
// the native options.
package org.galvalor.stark.interstitial.comb;

public class CombAdRequest {
    public final String sources;
    public final long timeoutMillis;
    public final NativeInterstitialOptions nativeOptions;

    CombAdRequest(Builder builder) {
        sources = builder.sources;
        timeoutMillis = builder.timeoutMillis;
        nativeOptions = builder.nativeOptions;
    }

    public static class Builder {
        String sources;
        long timeoutMillis;
        public NativeInterstitialOptions nativeOptions;

        public Builder setSource(String sources, long timeoutMillis) {
            this.sources = sources;
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public CombAdRequest build() {
            return new CombAdRequest(this);
        }
    }
}
