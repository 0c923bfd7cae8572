// Stand-in for the ad SDK's native ad assets as NativeAd.getContent() gives them.
package org.galvalor.stark.nativeads;

public class NativeAdContent {
    public Object adObject;
    public AdImage image;
    public AdImage mainImage;
    public AdImage iconImage;
    public String title;
    public String callToAction;
}
