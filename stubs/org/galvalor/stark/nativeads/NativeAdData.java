// Stand-in for the ad SDK's native ad assets as StarkNativeAd.getAdData() gives them.
package org.galvalor.stark.nativeads;

public class NativeAdData {
    public Object nativeObject;
    public AdImage mainImage;
    public AdImage iconImage;
    public String title;
    public String text;
    public String callToAction;
}
